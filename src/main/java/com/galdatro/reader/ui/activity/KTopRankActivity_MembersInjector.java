/*
 * Assigns the presenter straight into the activity's package-private mPresenter field, so that
 * field must stay non-private.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.TopRankPresenter;

public final class KTopRankActivity_MembersInjector {
  public static void injectMPresenter(KTopRankActivity instance,
      TopRankPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
