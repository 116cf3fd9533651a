/*
 * Loads the reader's messages one page per request on the io scheduler and delivers them on the
 * main thread, passing page == 1 to the view as the refresh flag. markRead sends the read mark to
 * the server and ignores the reply.
 */
package presenters;

import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import contract.MessageCenterView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The reader's messages page by page (page 1 refreshes them), and marking one read.
 */
public class MessageCenterPresenter extends SuperPresenter<MessageCenterView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public MessageCenterPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void requestPage(int page) {
        addSubscribe(readerApi.getMessageList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        // The data reaches the view before onResultSuccess is called.
                        cView.onDataLoaded(result.getData(), page == 1);
                        cView.onResultSuccess();
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    // Errors without a server reply are reported as code 0.
                    if (cView != null) cView.onResultFail(0);
                }));
    }

    /** The reader's copy is marked at once; a failed request leaves the server's unread. */
    public void markRead(long messageId) {
        // There is no observeOn and both callbacks are empty, so nothing reaches the view; the
        // empty error handler keeps a failure from being thrown as an unhandled RxJava error.
        addSubscribe(readerApi.markMessageRead(messageId)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, error -> {
                }));
    }
}
