package q2;

import com.galdatro.reader.bean.bookDetail.MAuthorBean;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

/** Author page: the author's profile and books, and following or unfollowing the author. */
public interface AuthorDetailView extends ParentContract$SuperView {

    void showAuthorDetail(MAuthorBean bean);

    void onFollowSuccess();

    void onUnfollowSuccess();
}
