/*
 * Finds the language radio group, the confirm text and the back icon in the root view by id and
 * assigns them to the activity's fields, and unbind sets them back to null.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

import g2.StringDecoder;

public class KFirstLangChangeActivity_ViewBinding implements Unbinder {
    private KFirstLangChangeActivity target;

    @UiThread
    public KFirstLangChangeActivity_ViewBinding(KFirstLangChangeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.rgLanguage = Utils.findRequiredViewAsType(source, R.id.rg_language, StringDecoder.decode("", ""), RadioGroup.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, StringDecoder.decode("", ""), TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, StringDecoder.decode("", ""), ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KFirstLangChangeActivity target = this.target;
        // A second unbind throws, since target is cleared right after this check.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.rgLanguage = null;
        target.tvConfirm = null;
        target.ivBack = null;
    }
}
