/*
 * Writes the presenter into a KTopicListActivity; the field is package-private so this class can
 * set it.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.TopCompletePresenter;

public final class KTopicListActivity_MembersInjector {
    public static void injectMPresenter(KTopicListActivity instance, TopCompletePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
