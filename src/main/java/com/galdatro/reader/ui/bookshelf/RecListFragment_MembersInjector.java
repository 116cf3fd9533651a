/*
 * Writes the injected NRecommendPresenter straight into a RecListFragment's package-visible field.
 */
package com.galdatro.reader.ui.bookshelf;

import com.galdatro.reader.network.presenter.NRecommendPresenter;

public final class RecListFragment_MembersInjector {
  public static void injectMPresenter(RecListFragment instance, NRecommendPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
