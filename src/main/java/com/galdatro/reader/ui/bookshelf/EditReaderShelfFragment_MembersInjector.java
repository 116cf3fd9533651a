/*
 * Dagger member-injection helper that assigns the given presenter directly to the fragment's
 * package-visible mPresenter field.
 */
package com.galdatro.reader.ui.bookshelf;

import com.galdatro.reader.network.presenter.NRecommendPresenter;

public final class EditReaderShelfFragment_MembersInjector {
    public static void injectMPresenter(EditReaderShelfFragment instance, NRecommendPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
