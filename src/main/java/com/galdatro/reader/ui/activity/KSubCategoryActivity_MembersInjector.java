/*
 * Assigns the presenter straight into the activity's package-private mPresenter field, so that
 * field must stay non-private.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NSubCatePresenter;

public final class KSubCategoryActivity_MembersInjector {
  public static void injectMPresenter(KSubCategoryActivity instance,
      NSubCatePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
