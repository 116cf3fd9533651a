/*
 * Static helper that assigns a presenter to a KSuperRVFragment's mPresenter field, for use during
 * dependency injection.
 */
package com.galdatro.reader.base;

import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;

public final class KSuperRVFragment_MembersInjector {
  public static <T1 extends ParentContract$SuperPresenter,T2> void injectMPresenter(
      KSuperRVFragment<T1,T2> instance, T1 mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
