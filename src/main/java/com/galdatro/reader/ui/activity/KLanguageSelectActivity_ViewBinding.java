/*
 * Binds the language screen's radio group into KLanguageSelectActivity and releases it on
 * unbind(), which throws if it runs a second time.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

import g2.ExtraKeys;

public class KLanguageSelectActivity_ViewBinding implements Unbinder {
    private KLanguageSelectActivity target;

    @UiThread
    public KLanguageSelectActivity_ViewBinding(KLanguageSelectActivity target, View source) {
        this.target = target;

        // Required lookup: ButterKnife throws if rg_language is missing or is not a RadioGroup.
        target.rgLanguage = Utils.findRequiredViewAsType(source, R.id.rg_language, ExtraKeys.decode("", ""), RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        KLanguageSelectActivity target = this.target;
        // The target is cleared right after this check, so a repeated unbind() always reaches the
        // throw.
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
        this.target = null;

        target.rgLanguage = null;
    }
}
