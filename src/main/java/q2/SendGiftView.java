package q2;

import com.galdatro.reader.bean.MGiftsItemBean;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

import java.util.List;

/** Send-gift dialog: the gifts on offer, and the answer to a gift sent. */
public interface SendGiftView extends ParentContract$SuperView {

    void onGiftsLoaded(List<MGiftsItemBean> list);

    /** No gifts on offer. */
    void onEmpty();

    /** The gift was sent (false), or the balance is too low for it (true). */
    void onSendResult(boolean needTopUp);
}
