/*
 * Butter Knife binder for KTextActivity: it fills the three text views by id and clears them again
 * on unbind. Each decoded string is the field description that Butter Knife puts in its error when
 * a view is missing or of the wrong type.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.galdatro.reader.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import g2.ExtraKeys;

public class KTextActivity_ViewBinding implements Unbinder {
    private KTextActivity target;

    @UiThread
    public KTextActivity_ViewBinding(KTextActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, ExtraKeys.decode("", ""), TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, ExtraKeys.decode("", ""), TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, ExtraKeys.decode("", ""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KTextActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
        // The target is cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvDesc = null;
    }
}
