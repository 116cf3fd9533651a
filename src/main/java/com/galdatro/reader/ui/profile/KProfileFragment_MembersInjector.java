/*
 * Sets a KProfileFragment's presenter field from outside the class, passing the given instance
 * straight through.
 */
package com.galdatro.reader.ui.profile;

import com.galdatro.reader.network.presenter.NProfilePresenter;

public final class KProfileFragment_MembersInjector {
  public static void injectMPresenter(KProfileFragment instance, NProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
