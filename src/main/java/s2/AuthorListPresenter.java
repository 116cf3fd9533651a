/*
 * Fetches one page of authors on an io thread and handles the answer on the main thread. A
 * CODE_SUCC answer's data goes to showAuthors and then onResultSuccess fires. Other codes reach
 * onResultFail with the code, and a failed request reaches onResultFail(0).
 */
package s2;

import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import q2.AuthorListView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The author list, page by page (page 1 refreshes it).
 */
public class AuthorListPresenter extends SuperPresenter<AuthorListView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public AuthorListPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void loadAuthorList(int page) {
        addSubscribe(readerApi.getAuthorList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        // The second argument is true only for page 1. For example,
                        // loadAuthorList(1) passes true and loadAuthorList(2) passes false, which
                        // tells the view whether the list starts over.
                        cView.showAuthors(result.getData(), page == 1);
                        cView.onResultSuccess();
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    if (cView != null) cView.onResultFail(0);
                }));
    }
}
