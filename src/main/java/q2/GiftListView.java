package q2;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MBalanceBean;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

/** Send-gift dialog: the reader's balance, to pay for gifts with. */
public interface GiftListView extends ParentContract$SuperView {

    void onBalanceLoaded(NResult<MBalanceBean> result);
}
