/*
 * Sets the fragment's package-visible presenter field directly from the injector in this package.
 */
package com.galdatro.reader.ui.profile;

import com.galdatro.reader.network.presenter.NWelfarePresenter;

public final class KCheckInFragment_MembersInjector {
  public static void injectMPresenter(KCheckInFragment instance, NWelfarePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
