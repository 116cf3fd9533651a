/*
 * Assigns the presenter from the dependency graph to the activity's package-private mPresenter
 * field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.TopCompletePresenter;

public final class KCompleteBookActivity_MembersInjector {
  public static void injectMPresenter(KCompleteBookActivity instance, TopCompletePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
