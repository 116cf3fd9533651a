package s2;

import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import q2.RankingView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The ranking tab's charts (GET /chart). loadType tells how the screen asks (0 first load, 1
 * reload, 2 retry); the list is the same each time.
 */
public class RankingPresenter extends SuperPresenter<RankingView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public RankingPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void loadCategories(int loadType) {
        addSubscribe(readerApi.getChart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        cView.onCategoriesLoaded(result, result.getCode());
                        cView.onResultSuccess();
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    if (cView != null) cView.onResultFail(0);
                }));
    }

    /** For a signed-out reader: this version keeps no list on the device, so the same charts. */
    public void loadLocalCategories() {
        loadCategories(0);
    }
}
