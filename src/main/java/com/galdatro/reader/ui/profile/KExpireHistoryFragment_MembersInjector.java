/*
 * Stores the presenter supplied by dependency injection into KExpireHistoryFragment's mPresenter
 * field, which therefore cannot be private.
 */
package com.galdatro.reader.ui.profile;

import com.galdatro.reader.network.presenter.NOrderHistoryPresenter;

public final class KExpireHistoryFragment_MembersInjector {
  public static void injectMPresenter(KExpireHistoryFragment instance,
      NOrderHistoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
