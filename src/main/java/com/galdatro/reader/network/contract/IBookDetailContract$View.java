/*
 * Callbacks that deliver book detail, paged comment lists and the result of adding a book to the
 * shelf.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.bookDetail.MBookBean;
import com.galdatro.reader.bean.bookDetail.MCommentListBean;

/** 书籍信息 */
public interface IBookDetailContract$View extends ParentContract$SuperView {
     void onShowBookSuccess(NResult<MBookBean> data);
     void onShowCommentListSuccess(NResult<MCommentListBean> data,int type,boolean isFinish);
     /**
      * Takes a raw NResult, so no payload type is fixed for this response.
      */
     void onAddToShelf(NResult data);
}
