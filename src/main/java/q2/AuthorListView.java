package q2;

import com.galdatro.reader.bean.bookDetail.MAuthorListBean;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

/** Author list: one page of authors; isRefresh marks the first page. */
public interface AuthorListView extends ParentContract$SuperView {

    void showAuthors(MAuthorListBean list, boolean isRefresh);
}
