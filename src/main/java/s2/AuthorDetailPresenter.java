/*
 * Each public method starts one request through addSubscribe, run on an io thread with its answer
 * handled on the main thread. loadAuthorDetail hands the data to showAuthorDetail. follow and
 * unfollow both go through send and differ only in the action it runs on success.
 */
package s2;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import q2.AuthorDetailView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * An author's profile with books, and following or unfollowing the author. Failures reach the
 * view as onResultFail with the server's code, or 0 when no answer came.
 */
public class AuthorDetailPresenter extends SuperPresenter<AuthorDetailView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public AuthorDetailPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void loadAuthorDetail(String authorId) {
        addSubscribe(readerApi.getAuthorDetail(authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        // showAuthorDetail runs before onResultSuccess, so the data is already on
                        // the view when the success callback fires.
                        cView.showAuthorDetail(result.getData());
                        cView.onResultSuccess();
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    if (cView != null) cView.onResultFail(0);
                }));
    }

    public void follow(String authorId) {
        // The lambda reads cView only when send calls it, which happens after send's null check on
        // the main thread, so it never runs without an attached view.
        send(readerApi.followAuthor(authorId), () -> cView.onFollowSuccess());
    }

    public void unfollow(String authorId) {
        send(readerApi.unfollowAuthor(authorId), () -> cView.onUnfollowSuccess());
    }

    /**
     * Accepts any request whose answer is a plain NResult. CODE_SUCC runs onSuccess, any other
     * code goes to onResultFail with that code, and a stream error goes to onResultFail(0).
     */
    private void send(Observable<NResult> request, Action0 onSuccess) {
        addSubscribe(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        onSuccess.call();
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    if (cView != null) cView.onResultFail(0);
                }));
    }
}
