/*
 * Callbacks for the reading screen: chapter content, chapter order and configuration, the table of
 * contents, and downloaded chapter data.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.bookDetail.CatalogBean;
import com.galdatro.reader.bean.bookOrder.MChapterOrderBean;
import com.galdatro.reader.bean.chapterDetail.MChapterConfig;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;

public interface IReadViewContract$View extends ParentContract$SuperView {
     void onShowChapterDetailSuccess(NResult<MChapterDetail> data);
     /**
      * chapterIndex travels with the result, so the reply can be matched to the chapter that
      * requested it.
      */
     void onShowChapterOrderSuccess(NResult<MChapterOrderBean> data,int chapterIndex);
     void onShowChapterConfigSuccess(NResult<MChapterConfig> data,int chapterIndex);
     void onShowBookTableSuccess(NResult<CatalogBean> data);
     void onDownloadChapterDataSuccess(NResult<MChapterDetail> data);
}
