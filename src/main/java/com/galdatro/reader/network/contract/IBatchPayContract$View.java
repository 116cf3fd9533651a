/*
 * Callbacks for batch purchase results: configuration, item configuration, the placed order and
 * chapter detail, plus a failure path.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.bookOrder.MBatchConfigContext;
import com.galdatro.reader.bean.bookOrder.MBatchItemConfig;
import com.galdatro.reader.bean.bookOrder.MBatchOrderBean;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;

/** 批量购买 */
public interface IBatchPayContract$View extends ParentContract$SuperView {
     /**
      * Failure carries only an int code, while every success callback receives an NResult.
      */
     void onBatchError(int code);
     void onBatchConfigSuccess(NResult<MBatchConfigContext> data);
     void onBatchOrderSuccess(NResult<MBatchOrderBean> data);
     void onBatchItemConfigSuccess(NResult<MBatchItemConfig> data);
     void onBatchChapterDetail(NResult<MChapterDetail> data);
}
