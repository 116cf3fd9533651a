/*
 * Injection helper that writes the provided NWelfarePresenter straight into KNewComerFragment's
 * package-visible mPresenter field.
 */
package com.galdatro.reader.ui.profile;

import com.galdatro.reader.network.presenter.NWelfarePresenter;

public final class KNewComerFragment_MembersInjector {
  public static void injectMPresenter(KNewComerFragment instance, NWelfarePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
