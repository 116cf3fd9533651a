/*
 * Assigns the injected feedback presenter straight into the activity's package-visible field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NFeedbackPresenter;

public final class KFeedBackActivity_MembersInjector {

    public static void injectMPresenter(KFeedBackActivity instance, NFeedbackPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
