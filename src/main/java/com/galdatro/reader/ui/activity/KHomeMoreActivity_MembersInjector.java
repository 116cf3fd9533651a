/*
 * Assigns the injected tags-list presenter straight into the activity's package-visible field.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.network.presenter.NTagsListPresenter;

public final class KHomeMoreActivity_MembersInjector {

    public static void injectMPresenter(KHomeMoreActivity instance, NTagsListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
