/*
 * Binds KNewComerFragment's four @BindView fields to views found by id in the inflated layout,
 * failing with an error that names the field if a view is missing or of the wrong type. unbind
 * nulls those fields and the stored target, so it may run only once; a second call throws
 * IllegalStateException.
 */
package com.galdatro.reader.ui.profile;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KNewComerFragment_ViewBinding implements Unbinder {

    private KNewComerFragment target;

    public KNewComerFragment_ViewBinding(KNewComerFragment target, View source) {
        this.target = target;
        target.recyclerview_weal_list = Utils.findRequiredViewAsType(source, R.id.rv_weal_list, "field 'recyclerview_weal_list'", RecyclerView.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
        target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    }
    @Override
    public void unbind() {
        KNewComerFragment target = this.target;
        // A null target marks bindings already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerview_weal_list = null;
        target.rl_content = null;
        target.ll_progressbar = null;
        target.rl_error_view = null;
    }
}
