/*
 * Sends the account-deletion request on an io thread and handles the answer on the main thread:
 * CODE_SUCC calls onAccountDeleted, any other server code goes to onResultFail with that code, and
 * a request that fails with no answer goes to onResultFail with 0.
 */
package s2;

import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import q2.AccountDeleteView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Deletes the signed-in reader's account on the server.
 */
public class AccountDeletePresenter extends SuperPresenter<AccountDeleteView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public AccountDeletePresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void deleteAccount() {
        addSubscribe(readerApi.deleteAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null cView means no view is attached when the answer arrives, and the
                    // answer is then dropped.
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        cView.onAccountDeleted();
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    if (cView != null) cView.onResultFail(0);
                }));
    }
}
