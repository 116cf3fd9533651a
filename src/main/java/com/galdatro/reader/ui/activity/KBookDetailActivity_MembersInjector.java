/*
 * Assigns the given NBookDetailPresenter to the package-visible mPresenter field of a
 * KBookDetailActivity.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NBookDetailPresenter;

public final class KBookDetailActivity_MembersInjector {

  public static void injectMPresenter(KBookDetailActivity instance, NBookDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
