/*
 * Screen shown after the last chapter of a book, opened through start() with the book name, id and
 * a finished flag. It reads the id and flag from the intent, sets hint texts according to the
 * flag, then asks LastChapterPresenter for recommendations. onRecommendLoaded fills a banner of
 * recommended books and, when the book has a series, requests it so showSeries can fill a
 * horizontal list. The banner's selected page sets currentBook, which the read button opens, while
 * the comment and urge-author buttons act on bookId. When there are neither recommendations nor a
 * series, a separate no-recommend container is shown.
 */
package com.galdatro.reader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.bookDetail.MBookSeries;
import com.galdatro.reader.bean.bookDetail.MReBookBean;
import com.galdatro.reader.bean.bookDetail.MRebookList;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.homeData.HomeBook;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.utils.ToastUtils;
import com.galdatro.reader.view.LastChapterBanner;
import com.galdatro.reader.view.PageScaleTransformer;

import adapter.RecommendBannerAdapter;
import adapter.SeriesAdapter;
import g2.ExtraKeys;
import contract.LastChapterView;
import k3.GridSpacingDecoration;
import mvp.LastChapterPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KLastChapterActivity extends SuperActivity implements LastChapterView {
    /**
     * Read from the intent in OnInitToolBar; loadData and the comment and urge-author handlers all
     * depend on it.
     */
    private String bookId;
    private boolean isFinished;
    /**
     * Intent extra keys, set once in the static block below; start() and OnInitToolBar must use
     * the same keys.
     */
    public static String EXTRA_TITLE;
    public static String EXTRA_IS_FINISHED;
    public static String EXTRA_BOOK_ID;

    static {
        EXTRA_TITLE = ExtraKeys.decode("", "");
        EXTRA_IS_FINISHED = ExtraKeys.decode("", "");
        EXTRA_BOOK_ID = ExtraKeys.decode("", "");
    }

    @Inject
    LastChapterPresenter presenter;

    @BindView(R.id.tv_last_title)
    TextView tv_last_title;
    @BindView(R.id.tv_last_content)
    TextView tv_last_content;
    @BindView(R.id.tv_last_name)
    TextView tv_last_name;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.tv_read_recommend)
    TextView tvReadRecommend;
    @BindView(R.id.recommend_banner)
    LastChapterBanner recommendBanner;
    @BindView(R.id.tv_hasten_author)
    TextView tvHastenAuthor;
    @BindView(R.id.rv_series)
    RecyclerView rvSeries;
    @BindView(R.id.tv_no_recommend_content)
    TextView tvNoRecommendContent;
    @BindView(R.id.tv_no_recommend_title)
    TextView getTvNoRecommendTitle;
    @BindView(R.id.tv_no_recommend_comment)
    TextView tvNoRecommendComment;
    @BindView(R.id.tv_no_recommend_hasten_author)
    TextView tvNoRecommendHastenAuthor;
    @BindView(R.id.ll_no_recommend_container)
    LinearLayout llNoRecommendContainer;
    @BindView(R.id.ll_recommend_container)
    LinearLayout llRecommendContainer;

    /**
     * Final lists handed to the adapters; they are filled in place and followed by
     * notifyDataSetChanged.
     */
    private final List<MReBookBean> recommendBooks = new ArrayList<>();
    private final List<HomeBook> seriesBooks = new ArrayList<>();
    /**
     * Book on the banner's selected page. It is null until recommendations arrive and stays null
     * if none do.
     */
    private MReBookBean currentBook = null;
    private SeriesAdapter seriesAdapter;

    private void onReadRecommendClick(View view) {
        // Nothing to open before recommendations load or when there are none.
        if (currentBook == null) {
            return;
        }
        // Copies the name, id and cover of the selected book into the bean type that
        // KReadActivity.startActivity takes.
        MRecBean$RecommendBooks book = new MRecBean$RecommendBooks();
        book.title = currentBook.getBookName();
        book._id = currentBook.getBookStringId();
        book.cover = currentBook.getCover();
        KReadActivity.startActivity(this, book);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_last_chapter;
    }

    /**
     * isFinished decides whether the hint texts say the book is complete and whether the
     * urge-author buttons show.
     */
    public static void start(Context context, String bookName, String bookId, boolean isFinished) {
        context.startActivity(new Intent(context, KLastChapterActivity.class)
                .putExtra(EXTRA_IS_FINISHED, isFinished)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_TITLE, bookName));
    }


    private void initSeriesList() {
        rvSeries.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // 16dp converted to pixels as the spacing between series items.
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(ScreenUtils.dpToPx(16));
        rvSeries.addItemDecoration(itemDecoration);
        seriesAdapter = new SeriesAdapter(this, seriesBooks);
        rvSeries.setAdapter(seriesAdapter);
    }

    private void initRecommendBanner() {
        ViewGroup.LayoutParams pare = recommendBanner.getLayoutParams();
        // Banner height is 31% of the screen width times 1.304. On a 1080-pixel-wide screen: 1080
        // × 0.31 = 334.8, × 1.304 ≈ 436.6, truncated to 436.
        pare.height = (int) (ScreenUtils.getScreenWidth() * 0.31 * 1.304);
        recommendBanner.setLayoutParams(pare);
        recommendBanner
                .setAutoPlay(false)
                .setOffscreenLimit(6)
                .setPageLayout(0, (int) (ScreenUtils.getScreenWidth() * 0.64), ScreenUtils.dpToPx(10))
                .setPageTransformer(new PageScaleTransformer(0.82f))
                .setPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // Each page change makes that book current and shows its name and sample
                        // paragraph, both passed through StringUtils.S2T.
                        currentBook = recommendBooks.get(position);
                        tv_last_name.setText(StringUtils.S2T(
                                currentBook.getBookName()));
                        tv_des.setText(StringUtils.S2T(
                                currentBook.getSampleParagraph()));
                    }
                })
                .setAdapter(new RecommendBannerAdapter(this, recommendBooks, (view, position, book) -> {
                    onBannerItemClick(view, position, book);
                }));

        recommendBanner.getViewPager2().setDescendantFocusability(393216);
    }

    @Override
    public void onRecommendLoaded(MRebookList data) {
        // A null response hides the content through setPageState(1) and shows nothing else.
        if (data == null) {
            setPageState(1);
            return;
        }

        setPageState(2);
        MBookSeries series = data.getBookSeries();
        // A series counts only when it reports at least one book. Its list is then loaded
        // separately and arrives in showSeries.
        boolean hasSeries = series != null && series.getBookCount() > 0;
        if (hasSeries) {
            presenter.loadSeries(String.valueOf(series.getSid()));
        }
        List<MReBookBean> recommend = data.getRecommendBooks();
        boolean hasRecommend = recommend != null && !recommend.isEmpty();

        if (hasRecommend) {
            llRecommendContainer.setVisibility(View.VISIBLE);
            // Cleared first, so a repeated load replaces the recommendations rather than appending
            // to them.
            recommendBooks.clear();
            recommendBooks.addAll(recommend);
            recommendBanner.getAdapter().notifyDataSetChanged();
            // The first entry is made current and its texts shown directly, matching the banner's
            // first page.
            currentBook = recommendBooks.get(0);
            tv_last_name.setText(StringUtils.S2T(currentBook.getBookName()));
            tv_des.setText(StringUtils.S2T(currentBook.getSampleParagraph()));
        } else {
            // With no recommendations the read button is hidden too, since currentBook stays null
            // and the button would do nothing.
            llRecommendContainer.setVisibility(View.GONE);
            tvReadRecommend.setVisibility(View.GONE);
        }
        // The no-recommend container is only ever made visible here; nothing in this class hides
        // it again.
        if (!hasSeries && !hasRecommend) {
            llNoRecommendContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSeries(MBookSeries data) {
        List<HomeBook> bookList = data.getBookList();
        // A null or empty list leaves the series row as it was. Otherwise entries are appended to
        // seriesBooks, so each call adds to what is already there.
        if (bookList != null && !bookList.isEmpty()) {
            rvSeries.setVisibility(View.VISIBLE);
            seriesBooks.addAll(bookList);
            seriesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResultFail(int code) {
        // Code 2008 also hides the content; every code is then passed to handleDataFail.
        if (code == 2008) {
            setPageState(1);
        }
        handleDataFail(mContext, code);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void OnCreateUIView() {
        // The list and banner are set up and listeners attached before loadData starts the
        // request, so results arrive in configured views.
        initSeriesList();
        initRecommendBanner();
        tvComments.setOnClickListener(this::onCommentsClick);
        tvNoRecommendComment.setOnClickListener(this::onNoRecommendCommentClick);
        tvReadRecommend.setOnClickListener(this::onReadRecommendClick);
        tvHastenAuthor.setOnClickListener(this::onHastenAuthorClick);
        tvNoRecommendHastenAuthor.setOnClickListener(this::onNoRecommendHastenClick);
        // Lets the description scroll within its own bounds; scrollTo(0, 0) starts it at the top.
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_des.scrollTo(0, 0);
        loadData();
    }

    @Override
    public void OnInitToolBar() {

        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        // A missing extra defaults to true, which gives the finished texts and hides the
        // urge-author buttons.
        isFinished = getIntent().getBooleanExtra(EXTRA_IS_FINISHED, true);
        setupToobar("");
    }

    @Override
    public void OnModelData() {
        // presenter must already exist here; it is created in OnSetupComponent.
        presenter.attach(this);
        // The normal layout and the no-recommend layout get the same title and content texts, so
        // whichever one is shown matches.
        if (isFinished) {
            tv_last_title.setText(
                    getResources().getString(R.string.reader_page_hint_end));
            tv_last_content.setText(
                    getResources().getString(R.string.reader_page_hint_finish));
            tvHastenAuthor.setVisibility(View.GONE);
            getTvNoRecommendTitle.setText(
                    getResources().getString(R.string.reader_page_hint_end));
            tvNoRecommendContent.setText(
                    getResources().getString(R.string.reader_page_hint_finish));
            tvNoRecommendHastenAuthor.setVisibility(View.GONE);
        } else {
            tv_last_title.setText(
                    getResources().getString(R.string.reader_page_hint_continue));
            tv_last_content.setText(
                    getResources().getString(R.string.reader_page_hint_look));
            tvHastenAuthor.setVisibility(View.VISIBLE);
            getTvNoRecommendTitle.setText(
                    getResources().getString(R.string.reader_page_hint_continue));
            tvNoRecommendContent.setText(
                    getResources().getString(R.string.reader_page_hint_look));
            tvNoRecommendHastenAuthor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorToast() {
        ToastUtils.showToast(
                getResources().getString(R.string.server_unknown_error));
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onResultSuccess() {
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        // Creates the presenter from the component's reader API service.
        presenter = new LastChapterPresenter(appComponent.getReaderApiService());
    }

    private void loadData() {
        // Content stays hidden while the request for bookId runs; onRecommendLoaded or
        // onResultFail decides what follows.
        setPageState(0);
        presenter.loadRecommendBooks(bookId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never created before the screen is destroyed.
        if (presenter != null) {
            presenter.detach();
        }
    }

    private void onNoRecommendCommentClick(View view) {
        KCommentListActivity.startActivity(this, bookId);
    }

    private void onHastenAuthorClick(View view) {
        // Both urge-author buttons send the same request for bookId.
        presenter.urgeAuthor(bookId);
    }

    private void onNoRecommendHastenClick(View view) {
        presenter.urgeAuthor(bookId);
    }

    private void onBannerItemClick(View view, int position, MReBookBean book) {
        // Tapping a banner item scrolls to its page with animation; the page-change callback then
        // updates currentBook.
        recommendBanner.setCurrentItem(position, true);
    }

    private void onCommentsClick(View view) {
        KCommentListActivity.startActivity(this, bookId);
    }


    /** Page states of the other version's screens: 0 loading, 1 failed, 2 content shown. */
    private void setPageState(int state) {
        // Any state other than 2 uses INVISIBLE, so ll_content keeps its space in the layout while
        // hidden.
        findViewById(R.id.ll_content).setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
