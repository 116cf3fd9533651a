/*
 * Callback that delivers the list of chart categories shown at the top of the ranking screen.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.chartRank.MChartBean;

import java.util.List;

/** 排行榜顶部分类列表信息 */
public interface ITopRankContract$View extends ParentContract$SuperView {

     void onShowRankListFinish(NResult<List<MChartBean>> data);
}
