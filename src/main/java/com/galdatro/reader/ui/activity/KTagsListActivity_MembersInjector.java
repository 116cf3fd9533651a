/*
 * Assigns the presenter straight into the activity's package-private mPresenter field, so that
 * field must stay non-private.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NTagsListPresenter;

public final class KTagsListActivity_MembersInjector {
  public static void injectMPresenter(KTagsListActivity instance,
      NTagsListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
