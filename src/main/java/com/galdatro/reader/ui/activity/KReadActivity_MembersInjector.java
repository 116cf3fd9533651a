/*
 * Assigns KReadActivity's two presenters into its fields, one static setter per field, so those
 * fields must stay non-private.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NReadBatchPresenter;
import com.galdatro.reader.network.presenter.NReaderViewPresenter;

public final class KReadActivity_MembersInjector {
  public static void injectMPresenter(KReadActivity instance, NReaderViewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMBatchBuyPresenter(KReadActivity instance,
      NReadBatchPresenter mBatchBuyPresenter) {
    instance.mBatchBuyPresenter = mBatchBuyPresenter;
  }
}
