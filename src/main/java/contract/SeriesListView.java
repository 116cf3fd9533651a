package contract;

import com.galdatro.reader.bean.bookDetail.MBookSeries;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

/** Series page: the series with its books. */
public interface SeriesListView extends ParentContract$SuperView {

    void onSeriesLoaded(MBookSeries series);
}
