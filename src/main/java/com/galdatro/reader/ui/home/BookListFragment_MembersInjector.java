/*
 * Assigns the supplied home presenter to BookListFragment's package-visible mPresenter field.
 */
package com.galdatro.reader.ui.home;

import com.galdatro.reader.network.presenter.NHomeLayoutPresenter;

public final class BookListFragment_MembersInjector {
  public static void injectMPresenter(BookListFragment instance,
      NHomeLayoutPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
