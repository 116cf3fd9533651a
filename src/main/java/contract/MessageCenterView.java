package contract;

import com.galdatro.reader.bean.messageCenter.KMessageListItemBean;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

import java.util.List;

/** Message center: one page of messages; refresh marks the first page. */
public interface MessageCenterView extends ParentContract$SuperView {

    void onDataLoaded(List<KMessageListItemBean> data, boolean refresh);
}
