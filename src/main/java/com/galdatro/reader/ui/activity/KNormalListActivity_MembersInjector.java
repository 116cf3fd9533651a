/*
 * Assigns an NBookListPresenter straight to a KNormalListActivity's mPresenter field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NBookListPresenter;

public final class KNormalListActivity_MembersInjector {
  public static void injectMPresenter(KNormalListActivity instance,
      NBookListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
