/*
 * Assigns the supplied home presenter to HomeLayoutFragment's package-visible mPresenter field.
 */
package com.galdatro.reader.ui.home;

import com.galdatro.reader.network.presenter.NHomeLayoutPresenter;

public final class HomeLayoutFragment_MembersInjector {
  public static void injectMPresenter(HomeLayoutFragment instance,
      NHomeLayoutPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
