package presenter;

import com.galdatro.reader.bean.homeData.MHomeModuleLayout;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.presenter.SuperPresenter;
import com.galdatro.reader.ui.home.model.IHomeLayoutMultiItem;
import com.galdatro.reader.ui.home.model.IMultiItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.BookItemView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The modules of one home tab (GET /home2/{tabCode}) for the module page. The server sends a
 * tab's modules in one reply, so every page is complete (isFinish false: nothing more to load).
 */
public class BookItemPresenter extends SuperPresenter<BookItemView> {

    private final DeerRequestAPI readerApi;

    @Inject
    public BookItemPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void loadBookItems(String tabCode, int page) {
        addSubscribe(readerApi.getHomeTab(tabCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (cView == null) return;
                    if (result.getCode() == UserConstants.CODE_SUCC && result.getData() != null) {
                        cView.showHomeModules(result.getData().getModules(), page == 1, false);
                        cView.onResultSuccess();
                    } else {
                        cView.onLoadError(page == 1);
                    }
                }, error -> {
                    if (cView != null) cView.onLoadError(page == 1);
                }));
    }

    /** One adapter item per module, as the home tab shows them. */
    public List<IMultiItem> convertModules(List<MHomeModuleLayout> modules) {
        List<IMultiItem> items = new ArrayList<>();
        for (MHomeModuleLayout module : modules) {
            IHomeLayoutMultiItem item = new IHomeLayoutMultiItem();
            item.setModule(module);
            items.add(item);
        }
        return items;
    }
}
