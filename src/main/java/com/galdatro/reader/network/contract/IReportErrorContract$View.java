/*
 * Callbacks for error reporting: a report has been accepted, or chapter detail has loaded.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;

/** 错误报告 */
public interface IReportErrorContract$View extends ParentContract$SuperView {
     void onFeedbackSuccess();
     void onShowChapterDetailSuccess(NResult<MChapterDetail> data);
}
