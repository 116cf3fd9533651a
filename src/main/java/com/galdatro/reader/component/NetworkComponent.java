/*
 * Declares members-injection entry points, with one overload for each listed screen class that
 * needs dependencies filled. By Dagger's convention, each method takes the screen instance, fills
 * its @Inject members and returns that same instance, so callers can inject and keep chaining. The
 * overload is chosen by the argument's static type. A subclass passed in therefore gets only the
 * members declared for the listed type.
 */
package com.galdatro.reader.component;

import com.galdatro.reader.ui.activity.BookSubscribeActivity;
import com.galdatro.reader.ui.activity.KBookCatelogActivity;
import com.galdatro.reader.ui.activity.KBookDetailActivity;
import com.galdatro.reader.ui.activity.KCommentListActivity;
import com.galdatro.reader.ui.activity.KCompleteBookActivity;
import com.galdatro.reader.ui.activity.KFeedBackActivity;
import com.galdatro.reader.ui.activity.KFreeLimitedActivity;
import com.galdatro.reader.ui.activity.KHomeMoreActivity;
import com.galdatro.reader.ui.activity.KNormalListActivity;
import com.galdatro.reader.ui.activity.KPostCommentActivity;
import com.galdatro.reader.ui.activity.KPurchaseActivity;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.ui.activity.KReportChapterActivity;
import com.galdatro.reader.ui.activity.KSearchActivity;
import com.galdatro.reader.ui.activity.KSettingActivity;
import com.galdatro.reader.ui.activity.KSubCategoryActivity;
import com.galdatro.reader.ui.activity.KTagsListActivity;
import com.galdatro.reader.ui.activity.KTopCateListActivity;
import com.galdatro.reader.ui.activity.KTopRankActivity;
import com.galdatro.reader.ui.activity.KTopicListActivity;
import com.galdatro.reader.ui.activity.KUserDetailActivity;
import com.galdatro.reader.ui.activity.LoginActivity;
import com.galdatro.reader.ui.activity.MainActivity;
import com.galdatro.reader.ui.bookshelf.EditReaderShelfFragment;
import com.galdatro.reader.ui.bookshelf.KHistoryFragment;
import com.galdatro.reader.ui.bookshelf.RecListFragment;
import com.galdatro.reader.ui.home.BookListFragment;
import com.galdatro.reader.ui.home.HomeLayoutFragment;
import com.galdatro.reader.ui.home.KCheckInDialog;
import com.galdatro.reader.ui.home.KSubRankFragment;
import com.galdatro.reader.ui.profile.KCheckInFragment;
import com.galdatro.reader.ui.profile.KConsumeHistoryFragment;
import com.galdatro.reader.ui.profile.KExpireHistoryFragment;
import com.galdatro.reader.ui.profile.KNewComerFragment;
import com.galdatro.reader.ui.profile.KProfileFragment;
import com.galdatro.reader.ui.profile.KRechargeHistoryFragment;

public interface NetworkComponent {

    /**
     * The activity overloads start here. A new activity needs its own method, because no catch-all
     * overload for a shared base type exists.
     */
    BookSubscribeActivity inject(BookSubscribeActivity activity);

    KBookCatelogActivity inject(KBookCatelogActivity activity);

    KBookDetailActivity inject(KBookDetailActivity activity);

    KCommentListActivity inject(KCommentListActivity activity);

    KCompleteBookActivity inject(KCompleteBookActivity activity);

    KFeedBackActivity inject(KFeedBackActivity activity);

    KFreeLimitedActivity inject(KFreeLimitedActivity activity);

    KHomeMoreActivity inject(KHomeMoreActivity activity);

    KNormalListActivity inject(KNormalListActivity activity);

    KPostCommentActivity inject(KPostCommentActivity activity);

    KPurchaseActivity inject(KPurchaseActivity activity);

    /**
     * The usual contract holds here too: call inject before the first use of any injected member,
     * or that member is still null.
     */
    KReadActivity inject(KReadActivity activity);

    KReportChapterActivity inject(KReportChapterActivity activity);

    KSearchActivity inject(KSearchActivity activity);

    KSettingActivity inject(KSettingActivity activity);

    KSubCategoryActivity inject(KSubCategoryActivity activity);

    KTagsListActivity inject(KTagsListActivity activity);

    KTopCateListActivity inject(KTopCateListActivity activity);

    KTopRankActivity inject(KTopRankActivity activity);

    KTopicListActivity inject(KTopicListActivity activity);

    KUserDetailActivity inject(KUserDetailActivity activity);

    /**
     * Each class may appear only once, because two overloads with the same parameter type would
     * not compile.
     */
    LoginActivity inject(LoginActivity activity);

    MainActivity inject(MainActivity activity);

    /**
     * The fragment overloads begin here. The parameter is named fragment, but only its declared
     * type decides which overload runs.
     */
    EditReaderShelfFragment inject(EditReaderShelfFragment fragment);

    KHistoryFragment inject(KHistoryFragment fragment);

    RecListFragment inject(RecListFragment fragment);

    BookListFragment inject(BookListFragment fragment);

    HomeLayoutFragment inject(HomeLayoutFragment fragment);

    /**
     * KCheckInDialog is listed among the fragment overloads with a parameter named fragment. As
     * with every entry, only its declared type matters for overload choice.
     */
    KCheckInDialog inject(KCheckInDialog fragment);

    KSubRankFragment inject(KSubRankFragment fragment);

    KCheckInFragment inject(KCheckInFragment fragment);

    KConsumeHistoryFragment inject(KConsumeHistoryFragment fragment);

    KExpireHistoryFragment inject(KExpireHistoryFragment fragment);

    KNewComerFragment inject(KNewComerFragment fragment);

    KProfileFragment inject(KProfileFragment fragment);

    /**
     * Adding a screen means adding an overload here; without one, that screen's injected members
     * stay unset.
     */
    KRechargeHistoryFragment inject(KRechargeHistoryFragment fragment);
}
