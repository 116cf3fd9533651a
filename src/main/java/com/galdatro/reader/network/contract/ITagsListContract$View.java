/*
 * Callbacks for tag lists and "more" lists, each flagged to tell a fresh load from a further page.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.homeData.MHomeMoreBean;

public interface ITagsListContract$View extends ParentContract$SuperView {

     void onShowTagsListSuccess(NResult<Object> data,boolean isLoadMore);

     void onShowMoreListSuccess(NResult<MHomeMoreBean> data,boolean isLoadMore);

}
