/*
 * Callbacks for the ranking tab: one chart's results, the list of charts (loaded with an error
 * code, or refreshed), an empty result, and a chart chosen by its position.
 */
package q2;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.chartRank.MChartBean;
import com.galdatro.reader.bean.chartRank.MRankItemBean;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

import java.util.List;

/** The ranking tab: its list of charts, one tab each. */
public interface RankingView extends ParentContract$SuperView {

    void onRankLoaded(NResult<MRankItemBean> result, boolean parseData);

    void onCategoriesLoaded(NResult<List<MChartBean>> result, int errCode);

    void onCategoriesRefreshed(NResult<List<MChartBean>> result);

    void onEmpty();

    void onCategoryClicked(int position);
}
