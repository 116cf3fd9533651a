/*
 * Assigns KBookCatelogActivity's two injected presenter fields directly. This works because those
 * fields are package-private and this class shares their package.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NReadBatchPresenter;
import com.galdatro.reader.network.presenter.NReaderViewPresenter;

public final class KBookCatelogActivity_MembersInjector {
  public static void injectMPresenter(KBookCatelogActivity instance,
      NReaderViewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMBatchBuyPresenter(KBookCatelogActivity instance,
      NReadBatchPresenter mBatchBuyPresenter) {
    instance.mBatchBuyPresenter = mBatchBuyPresenter;
  }
}
