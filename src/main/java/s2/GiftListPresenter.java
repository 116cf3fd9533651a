/*
 * Each refresh starts one balance request on an io thread. On the main thread, a CODE_SUCC answer
 * goes to onBalanceLoaded, another code goes to onResultFail with that code, and a failed request
 * goes to onResultFail(0).
 */
package s2;

import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import q2.GiftListView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The reader's balance for the send-gift dialog, loaded again on refresh (after a gift is sent).
 */
public class GiftListPresenter extends SuperPresenter<GiftListView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public GiftListPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void refresh() {
        addSubscribe(readerApi.getBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        // The whole result object is handed over, not getData(), and no
                        // onResultSuccess call follows.
                        cView.onBalanceLoaded(result);
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    if (cView != null) cView.onResultFail(0);
                }));
    }
}
