/*
 * Assigns the injected presenter straight into the free-limited activity's package-visible field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.TopCompletePresenter;

public final class KFreeLimitedActivity_MembersInjector {

    public static void injectMPresenter(KFreeLimitedActivity instance, TopCompletePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
