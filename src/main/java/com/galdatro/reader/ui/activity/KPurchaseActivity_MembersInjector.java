/*
 * Assigns KPurchaseActivity's injected presenter straight into its package-visible mPresenter
 * field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NPurchasePresenter;

public final class KPurchaseActivity_MembersInjector {
  public static void injectMPresenter(KPurchaseActivity instance, NPurchasePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
