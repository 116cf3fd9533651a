package contract;

import com.galdatro.reader.bean.bookDetail.MBookSeries;
import com.galdatro.reader.bean.bookDetail.MRebookList;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

/** What follows a book's last chapter: books to read next, the book's series, urging the author. */
public interface LastChapterView extends ParentContract$SuperView {

    void onRecommendLoaded(MRebookList data);

    void showSeries(MBookSeries data);

    /** Urging the author or loading the series failed. */
    void showErrorToast();

    void showEmpty();
}
