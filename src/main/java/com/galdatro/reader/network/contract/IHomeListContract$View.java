/*
 * Callbacks for home list sections: book lists, featured category content and topics, the first
 * two with paging hints.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.bean.bookFetured.FeaturedParentBean;
import com.galdatro.reader.bean.bookTopic.MTopicListBean;

import java.util.List;

public interface IHomeListContract$View extends ParentContract$SuperView {
     /**
      * type and isFinish travel with the list, so the view can tell which request this is and
      * whether more pages remain.
      */
     void onShowWanBenSuccess(NResult<List<MSubBookBean>> data,int type,boolean isFinish);
     void onShowCateListOK(NResult<FeaturedParentBean> data,int type,boolean isFinish);
     void onShowTopicSuccess(NResult<MTopicListBean> data);
}
