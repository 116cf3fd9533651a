/*
 * Loads a book's gift ranking for the given type on an io thread. On the main thread, a CODE_SUCC
 * answer's data goes to onFansRankLoaded and then onResultSuccess fires; other codes go to
 * onResultFail with the code, and a failed request goes to onResultFail(0).
 */
package s2;

import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import q2.GiftsRankView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A book's gift ranking: type 0 ranks readers by the presents they sent, 1 lists the latest.
 */
public class GiftsRankPresenter extends SuperPresenter<GiftsRankView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public GiftsRankPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void loadFansRank(String bookId, int type) {
        // type is passed to getFansRank unchanged. The presenter never checks it, so a value other
        // than 0 or 1 reaches the server as given.
        addSubscribe(readerApi.getFansRank(bookId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        cView.onFansRankLoaded(result.getData());
                        cView.onResultSuccess();
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    if (cView != null) cView.onResultFail(0);
                }));
    }
}
