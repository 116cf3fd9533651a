/*
 * Assigns a given NReportErrorPresenter to a KReportChapterActivity's injectable mPresenter field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NReportErrorPresenter;

public final class KReportChapterActivity_MembersInjector {
  public static void injectMPresenter(KReportChapterActivity instance, NReportErrorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
