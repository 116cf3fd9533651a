/*
 * Assigns the presenter from the dependency graph to the activity's package-private mPresenter
 * field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NBookDetailPresenter;

public final class KCommentListActivity_MembersInjector {
  public static void injectMPresenter(KCommentListActivity instance, NBookDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
