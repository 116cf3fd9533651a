/*
 * Writes the presenter into the package-private mPresenter field of a KUserDetailActivity, which
 * lets this class set it.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NHomeLayoutPresenter;

public final class KUserDetailActivity_MembersInjector {
    public static void injectMPresenter(KUserDetailActivity instance, NHomeLayoutPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
