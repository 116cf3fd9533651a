/*
 * Binds the fragment's Butter Knife fields and click handlers to views found under the source
 * view, on top of the base class bindings. The batch button calls delete and the select-all text
 * calls selectAll, both through debouncing listeners. The close text is bound as a field only.
 * unbind clears the fields and listeners, calls the base unbind last, and throws if it is called a
 * second time.
 */
package com.galdatro.reader.ui.bookshelf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperRVFragment_ViewBinding;

public class EditReaderShelfFragment_ViewBinding extends KSuperRVFragment_ViewBinding {
    private EditReaderShelfFragment target;

    private View llBatchManagementView;
    private View selectAllView;

    public EditReaderShelfFragment_ViewBinding(EditReaderShelfFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws when the id is absent. The description string names the field
        // and method for that error message.
        View view = Utils.findRequiredView(source, R.id.llBatchManagement, "field 'llBatchManagement' and method 'delete'");
        target.llBatchManagement = Utils.castView(view, R.id.llBatchManagement, "field 'llBatchManagement'", Button.class);
        llBatchManagementView = view;
        // The debouncing listener drops further clicks until the next frame, so a double tap
        // cannot run delete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'selectAll'");
        target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll();
            }
        });
        target.tv_close_select_all = Utils.findRequiredViewAsType(source, R.id.tv_close_select_all, "field 'tv_close_select_all'", TextView.class);
    }

    @Override
    public void unbind() {
        EditReaderShelfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that a repeated unbind hits the IllegalStateException above.
        this.target = null;

        target.llBatchManagement = null;
        target.tv_select_all = null;
        target.tv_close_select_all = null;

        // Removing the listeners stops the views from keeping the fragment reachable after unbind.
        llBatchManagementView.setOnClickListener(null);
        llBatchManagementView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;

        super.unbind();
    }
}
