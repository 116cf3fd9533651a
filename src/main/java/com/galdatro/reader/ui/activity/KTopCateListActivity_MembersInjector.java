/*
 * Assigns the presenter straight into the activity's package-private mPresenter field, so that
 * field must stay non-private.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.TopCateListPresenter;

public final class KTopCateListActivity_MembersInjector {
  public static void injectMPresenter(KTopCateListActivity instance,
      TopCateListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
