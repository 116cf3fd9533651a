/*
 * Assigns an NCommentPresenter straight to a KPostCommentActivity's mPresenter field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NCommentPresenter;

public final class KPostCommentActivity_MembersInjector {
  public static void injectMPresenter(KPostCommentActivity instance,
      NCommentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
