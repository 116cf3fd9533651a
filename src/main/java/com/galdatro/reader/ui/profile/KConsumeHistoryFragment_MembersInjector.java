/*
 * Assigns an already-built NOrderHistoryPresenter to KConsumeHistoryFragment's package-visible
 * mPresenter field during dependency injection.
 */
package com.galdatro.reader.ui.profile;

import com.galdatro.reader.network.presenter.NOrderHistoryPresenter;

public final class KConsumeHistoryFragment_MembersInjector {
  public static void injectMPresenter(KConsumeHistoryFragment instance,
      NOrderHistoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
