/*
 * Sets the search activity's presenter field to the instance supplied by dependency injection.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NSearchPresenter;

public final class KSearchActivity_MembersInjector {

     public static void injectMPresenter(KSearchActivity instance, NSearchPresenter mPresenter) {
          instance.mPresenter = mPresenter;
     }

}
