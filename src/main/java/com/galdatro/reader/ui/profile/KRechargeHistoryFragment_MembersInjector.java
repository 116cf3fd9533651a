package com.galdatro.reader.ui.profile;

import com.galdatro.reader.network.presenter.NOrderHistoryPresenter;

/**
 * Sets a KRechargeHistoryFragment's presenter field from outside the class, assigning the given
 * presenter unchanged.
 */
public final class KRechargeHistoryFragment_MembersInjector {
  public static void injectMPresenter(
      KRechargeHistoryFragment instance, NOrderHistoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
