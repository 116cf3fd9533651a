/*
 * Static setters that assign MainActivity's two presenter fields directly, which is why those
 * fields can't be private and must stay reachable from this package.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NHomeLayoutPresenter;
import com.galdatro.reader.network.presenter.NWelfarePresenter;

public final class MainActivity_MembersInjector {
    public static void injectMPresenter(com.galdatro.reader.ui.activity.MainActivity instance, NHomeLayoutPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMCheckInPresenter(com.galdatro.reader.ui.activity.MainActivity instance, NWelfarePresenter mCheckInPresenter) {
        instance.mCheckInPresenter = mCheckInPresenter;
    }
}
