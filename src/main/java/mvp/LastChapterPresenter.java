/*
 * Runs the three requests shown after a book's last chapter. Each runs on the io scheduler,
 * delivers its result on the main thread, and is registered through addSubscribe. A CODE_SUCC
 * reply goes to the matching view method. Failed recommendation loads go to onResultFail, while
 * failed series loads and failed urges both go to showErrorToast.
 */
package mvp;

import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import contract.LastChapterView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * What follows a book's last chapter: books to read next and the book's series; urging the
 * author to go on with the book.
 */
public class LastChapterPresenter extends SuperPresenter<LastChapterView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public LastChapterPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void loadRecommendBooks(String bookId) {
        addSubscribe(readerApi.getLastChapterBooks(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view may have detached while the request ran; the result is then
                    // dropped.
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        cView.onRecommendLoaded(result.getData());
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    // A network or parse error carries no server code, so 0 is passed.
                    if (cView != null) cView.onResultFail(0);
                }));
    }

    public void loadSeries(String seriesId) {
        addSubscribe(readerApi.getSeries(seriesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        cView.showSeries(result.getData());
                    } else {
                        // A failed series load shows the same toast as a failed urge, not an empty
                        // state.
                        cView.showErrorToast();
                    }
                }, error -> {
                    if (cView != null) cView.showErrorToast();
                }));
    }

    public void urgeAuthor(String bookId) {
        addSubscribe(readerApi.urgeAuthor(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A successful urge has no view callback; only a code other than CODE_SUCC
                    // shows the toast.
                    if (cView != null && result.getCode() != UserConstants.CODE_SUCC) {
                        cView.showErrorToast();
                    }
                }, error -> {
                    if (cView != null) cView.showErrorToast();
                }));
    }
}
