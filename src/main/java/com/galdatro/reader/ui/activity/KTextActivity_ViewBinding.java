package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import g2.ExtraKeys;

public class KTextActivity_ViewBinding implements Unbinder {
    private KTextActivity target;

    @UiThread
    public KTextActivity_ViewBinding(KTextActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297531, ExtraKeys.decode("", ""), TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, 2131297530, ExtraKeys.decode("", ""), TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, 2131297417, ExtraKeys.decode("", ""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KTextActivity target = this.target;
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvDesc = null;
    }
}
