/*
 * Author profile screen, opened through start with an author id extra. OnModelData attaches the
 * presenter, reads the id and sets up the book list; loadData, called from OnCreateUIView, needs
 * that done first because it hides the content and asks the presenter for the author. Presenter
 * callbacks then fill the header, intro, follower count and books, or leave the content hidden on
 * failure. The follow button checks login and then follows or unfollows through the presenter, and
 * each success adjusts the follower count locally.
 */
package com.galdatro.reader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.bookDetail.MAuthorBean;
import com.galdatro.reader.bean.homeData.HomeBook;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.utils.TextViewLinesUtil;
import com.galdatro.reader.utils.ToastUtils;

import g2.ExtraKeys;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import k3.GridSpacingDecoration;

import q2.AuthorDetailView;

import s2.AuthorDetailPresenter;

import v2.AuthorBookAdapter;

public class KAuthorDetailActivity extends SuperActivity implements AuthorDetailView, OnRvItemClickListener<Object> {

    /**
     * Extra key under which start stores the author id and OnModelData reads it back.
     */
    public static String EXTRA_AUTHOR_ID = ExtraKeys.get("", "");
    public static String CLASS_NAME = KAuthorDetailActivity.class.getName();

    @Inject
    AuthorDetailPresenter presenter;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.tv_long_intro)
    TextView mTvlongIntro;
    @BindView(R.id.iv_author)
    ImageView iv_author;
    @BindView(R.id.tv_author_name)
    TextView tvAuthor_name;
    @BindView(R.id.tv_book_count)
    TextView tvBookCount;
    @BindView(R.id.ll_stories_title)
    LinearLayout llStoriesTitle;
    @BindView(R.id.tv_follow_value)
    TextView tv_follow_value;

    @BindView(R.id.rv_recommend_book_list)
    RecyclerView mRvRecommendBoookList;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private AuthorBookAdapter adapter;

    private String authorId = "";

    /**
     * True while the intro is in its collapsed state; the first tap switches the intro to 20 lines
     * and sets it false.
     */
    private boolean expanded = true;
    private final List<HomeBook> books = new ArrayList<>();
    private boolean hasFollowed = false;
    /**
     * Local copy of the follower count that each follow or unfollow success moves by one, so the
     * label updates without reloading.
     */
    private int followerCount = 0;

    private void updateFollowButton() {
        if (hasFollowed) {
            btnFollow.setText(getResources().getString(R.string.followed));
        } else {
            btnFollow.setText(getResources().getString(R.string.follow));
        }
    }

    private int calculateIntroLines() {
        // Width available to the intro: screen width minus 24 dp on each side. At density 3 on a
        // 1080 px screen, that is 1080 - 144 = 936 px, and the helper counts how many lines the
        // text wraps to at that width.
        int screenWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(24 * 2);
        return TextViewLinesUtil.getTextViewLines(mTvlongIntro, screenWidth);
    }

    public static void start(Context context, String authorId) {
        context.startActivity(new Intent(context, KAuthorDetailActivity.class).putExtra(EXTRA_AUTHOR_ID, authorId));
    }


    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_authors_detail;
    }



    @Override
    public void OnSetupComponent(AppComponent appComponent) {
        presenter = new AuthorDetailPresenter(appComponent.getReaderApiService());
    }

    @Override
    public void OnCreateUIView() {
        loadData();
    }

    @Override
    public void OnModelData() {
        presenter.attach(this);

        // Null if the extra is absent, and the null is passed on to the presenter as it is.
        authorId = getIntent().getStringExtra(EXTRA_AUTHOR_ID);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvRecommendBoookList.setLayoutManager(linearLayoutManager);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(ScreenUtils.dpToPx(10));
        itemDecoration.setIncludeEdge(false);
        itemDecoration.setSpacing(true, ScreenUtils.dpToPx(13));
        mRvRecommendBoookList.addItemDecoration(itemDecoration);

        // The adapter shares the books list, so showAuthorDetail refreshes it by changing that
        // list in place.
        adapter = new AuthorBookAdapter(mContext, books, this);
        mRvRecommendBoookList.setAdapter(adapter);
    }

    @OnClick(R.id.tv_expand)
    public void collapseExpand() {
        // Expands only: once expanded, this does nothing, and the link is already hidden.
        if (expanded) {
            mTvlongIntro.setMaxLines(20);
            expanded = false;
            tvExpand.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_long_intro})
    public void collapseLongIntro() {
        // Tapping the intro toggles it; collapsing back to 5 lines shows the expand link again
        // only if the laid-out text has more than 5 lines.
        if (expanded) {
            mTvlongIntro.setMaxLines(20);
            expanded = false;
            tvExpand.setVisibility(View.GONE);
        } else {
            mTvlongIntro.setMaxLines(5);
            expanded = true;
            if (mTvlongIntro.getLayout().getLineCount() > 5) {
                tvExpand.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    public void onItemClick(View view, int pos, Object data) {
        if (data instanceof HomeBook) {
            HomeBook bean = (HomeBook) data;
            // The book id is passed as its decimal string.
            KBookDetailActivity.startActivity(KAuthorDetailActivity.this, bean.getBookId() + "");
        }
    }

    /**
     * 加载失败
     *
     * @param errorCode
     */
    @Override
    public void onResultFail(int errorCode) {
        // State 1 keeps the content hidden.
        setPageState(1);
    }

    @Override
    public void OnInitToolBar() {
        setupToobar("");
    }

    /**
     * 显示正常内容
     */
    @Override
    public void onResultSuccess() {
        // State 2 is the only state that shows the content.
        setPageState(2);
    }

    private void loadData() {
        // Hides the content until onResultSuccess switches it to state 2.
        setPageState(0);
        presenter.loadAuthorDetail(authorId);
    }

    /**
     * 获取作者数据
     *
     * @param bean 作者
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showAuthorDetail(MAuthorBean bean) {
        CoverHandle.display(KAuthorDetailActivity.this, bean.getAvatar(), R.drawable.default_image_icon, iv_author);
        tvAuthor_name.setText(bean.getNickname());
        final String longIntro = bean.getIntro();
        // A null or empty intro hides both the intro and the expand link.
        if (TextUtils.isEmpty(longIntro)) {
            mTvlongIntro.setVisibility(View.GONE);
            tvExpand.setVisibility(View.GONE);
        } else {
            mTvlongIntro.setText(longIntro);
            int lineCount = calculateIntroLines();
            // For example, 8 measured lines are clipped to 5 and the expand link is shown; 5 lines
            // or fewer are shown whole and the link is hidden.
            if (lineCount > 5) {
                mTvlongIntro.setMaxLines(5);
                tvExpand.setVisibility(View.VISIBLE);
            } else {
                tvExpand.setVisibility(View.GONE);
            }
        }


        followerCount = bean.getFollowerCount();
        // The count is shortened by StringUtils.formatKMNumber and joined to the follower label
        // through a format string taken from ExtraKeys.
        tv_follow_value.setText(String.format(ExtraKeys.get("", ""), StringUtils.formatKMNumber(followerCount, KAuthorDetailActivity.this), getString(R.string.follower)));
        hasFollowed = bean.getHasFollow();
        updateFollowButton();

        // An empty list leaves the title INVISIBLE, so it keeps its space, and leaves any books
        // shown earlier in the adapter.
        if (bean.getBookList().size() > 0) {
            llStoriesTitle.setVisibility(View.VISIBLE);
            tvBookCount.setText(String.valueOf(bean.getBookCount()));
            books.clear();
            books.addAll(bean.getBookList());
            adapter.notifyDataSetChanged();
        } else {
            llStoriesTitle.setVisibility(View.INVISIBLE);
        }


    }

    @OnClick(R.id.btn_follow)
    public void onClickFollow() {
        // When not logged in, opens login and sends no request.
        if (!UsersParamModel.getInstance().isLogin()) {
            LoginActivity.startActivity(this);
            return;
        }
        // hasFollowed changes only in the success callbacks, so it reflects the last confirmed
        // state.
        if (hasFollowed) {
            presenter.unfollow(authorId);
        } else {
            presenter.follow(authorId);
        }
    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }




    @Override
    public void onFollowSuccess() {
        hasFollowed = true;
        updateFollowButton();
        // 增加粉丝数
        followerCount++;
        tv_follow_value.setText(String.format(ExtraKeys.get("", ""), StringUtils.formatKMNumber(followerCount, KAuthorDetailActivity.this), getString(R.string.follower)));
        ToastUtils.showToast(getResources().getString(R.string.follow_success));
    }

    @Override
    public void onUnfollowSuccess() {
        hasFollowed = false;
        updateFollowButton();
        // 减少粉丝数
        followerCount--;
        // 确保不会出现负数
        if (followerCount < 0) {
            followerCount = 0;
        }
         tv_follow_value.setText(String.format(ExtraKeys.get("", ""), StringUtils.formatKMNumber(followerCount, KAuthorDetailActivity.this), getString(R.string.follower)));
        ToastUtils.showToast(getResources().getString(R.string.follow_cancel));
    }

    /** Page states of the other version's screens: 0 loading, 1 failed, 2 content shown. */
    private void setPageState(int state) {
        // States 0 and 1 both set INVISIBLE, which keeps the content's layout space while it is
        // hidden.
        llContent.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
