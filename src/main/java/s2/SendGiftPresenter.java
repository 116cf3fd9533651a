/*
 * Runs two independent requests, each on an io thread with its answer handled on the main thread
 * and dropped when no view is attached. loadGifts sorts the answer into a failure, an empty offer
 * or a gift list. sendGift maps the server code to onSendResult or onResultFail.
 */
package s2;

import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import q2.SendGiftView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The gifts on offer, and sending one to a book. A send the balance can't pay (CODE_UNPAY) asks
 * the reader to top up.
 */
public class SendGiftPresenter extends SuperPresenter<SendGiftView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public SendGiftPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void loadGifts() {
        addSubscribe(readerApi.getGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() != UserConstants.CODE_SUCC) {
                        cView.onResultFail(result.getCode());
                    } else if (result.getData() == null || result.getData().isEmpty()) {
                        cView.onEmpty();
                    } else {
                        cView.onGiftsLoaded(result.getData());
                    }
                }, error -> {
                    if (cView != null) cView.onResultFail(0);
                }));
    }

    /**
     * bookId, giftId and count go to the server as given, and no count range is checked here.
     */
    public void sendGift(String bookId, String giftId, int count) {
        addSubscribe(readerApi.sendGift(bookId, giftId, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        cView.onSendResult(false);
                    } else if (result.getCode() == UserConstants.CODE_UNPAY) {
                        cView.onSendResult(true);
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    if (cView != null) cView.onResultFail(0);
                }));
    }
}
