/*
 * Binds rl_error_view of a KTopicListActivity on top of the views the base list binding fills for
 * the same activity.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity_ViewBinding;

public class KTopicListActivity_ViewBinding extends KBaseRVActivity_ViewBinding {
    private KTopicListActivity target;

    public KTopicListActivity_ViewBinding(KTopicListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        KTopicListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_error_view = null;

        // This class's field is cleared first, then the base class clears its own fields and
        // target.
        super.unbind();
    }
}
