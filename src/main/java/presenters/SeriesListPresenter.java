/*
 * Fetches one series by id in a single request with no paging, on the io scheduler. On the main
 * thread, a CODE_SUCC reply goes to onSeriesLoaded and then onResultSuccess; any other code goes
 * to onResultFail.
 */
package presenters;

import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;

import javax.inject.Inject;

import contract.SeriesListView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A series with all its books (one page).
 */
public class SeriesListPresenter extends SuperPresenter<SeriesListView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public SeriesListPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void requestPage(String seriesId) {
        addSubscribe(readerApi.getSeries(seriesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The reply is dropped if the view detached while the request ran.
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC) {
                        cView.onSeriesLoaded(result.getData());
                        cView.onResultSuccess();
                    } else {
                        cView.onResultFail(result.getCode());
                    }
                }, error -> {
                    // Transport and parse errors carry no server code and are reported as 0.
                    if (cView != null) cView.onResultFail(0);
                }));
    }
}
