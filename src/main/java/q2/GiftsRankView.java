package q2;

import com.galdatro.reader.bean.KGiftFansRankItemBean;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

import java.util.List;

/** A book's gift ranking: the readers who sent it gifts. */
public interface GiftsRankView extends ParentContract$SuperView {

    void onFansRankLoaded(List<KGiftFansRankItemBean> list);
}
