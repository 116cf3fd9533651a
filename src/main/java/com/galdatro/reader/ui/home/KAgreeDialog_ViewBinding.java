/*
 * Connects a KAgreeDialog to the three text views of its inflated layout and later releases them.
 * The constructor looks each view up by id in source and fails if one is missing or is not a
 * TextView; unbind clears the fields and throws IllegalStateException on a second call, since
 * target is nulled on the first.
 */
package com.galdatro.reader.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

import g2.StringDecoder;

public class KAgreeDialog_ViewBinding implements Unbinder {
    private KAgreeDialog target;

    @UiThread
    public KAgreeDialog_ViewBinding(KAgreeDialog target, View source) {
        this.target = target;

        target.btnAgree_cancel = Utils.findRequiredViewAsType(source, R.id.btnAgree_cancel, StringDecoder.decode("", ""), TextView.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btnAgree, StringDecoder.decode("", ""), TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, StringDecoder.decode("", ""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KAgreeDialog target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.btnAgree_cancel = null;
        target.btnAgree = null;
        target.tv_des = null;
    }
}
