/*
 * Puts the presenter straight into a KCheckInDialog's package-visible field for the dependency
 * injection component.
 */
package com.galdatro.reader.ui.home;

import com.galdatro.reader.network.presenter.NWelfarePresenter;

public final class KCheckInDialog_MembersInjector {
  public static void injectMPresenter(KCheckInDialog instance, NWelfarePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
