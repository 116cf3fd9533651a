/*
 * Sets the presenter on a BookSubscribeActivity by writing the given value into its mPresenter
 * field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NPurchasePresenter;

public final class BookSubscribeActivity_MembersInjector {
  public static void injectMPresenter(BookSubscribeActivity instance, NPurchasePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
