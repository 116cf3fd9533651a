package contract;

import com.galdatro.reader.bean.homeData.MHomeModuleLayout;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

import java.util.List;

/** Module page: a page of modules (isRefresh marks the first), or a page that failed to load. */
public interface BookItemView extends ParentContract$SuperView {

    void showHomeModules(List<MHomeModuleLayout> moduleData, boolean isRefresh, boolean isFinish);

    void onLoadError(boolean isRefresh);
}
