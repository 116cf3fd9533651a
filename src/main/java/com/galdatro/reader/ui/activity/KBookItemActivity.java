/*
 * Shows a paged list of book modules for one id passed in the start intent, fetched through
 * BookItemPresenter and shown in a RecyclerView inside a NestedScrollView. Entering the screen and
 * pull-to-refresh both request page 1, and reaching the bottom of the scroll view requests the
 * next page. The presenter answers through showHomeModules or onLoadError. currentPage, lastPage,
 * hasMore and firstLoad are shared by these callbacks and the scroll listener, so each page is
 * requested once and paging stops after page 3. The footer text reports loading, end or failure,
 * and tapping it retries the next page.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.homeData.MHomeModuleLayout;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.ui.adapter.KItemQuickAdapter;
import com.galdatro.reader.ui.home.model.IMultiItem;
import com.galdatro.reader.utils.LogUtils;

import g2.StringDecoder;
import contract.BookItemView;
import presenter.BookItemPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 书籍分类详情页
 *
 */
public class KBookItemActivity extends SuperActivity implements BookItemView, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    BookItemPresenter presenter;
    @BindView(R.id.nsc_home_my_content)
    NestedScrollView nscContent;
    @BindView(R.id.rv_home_my)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built in OnCreateUIView over the same items list, so showHomeModules only changes items and
     * then calls notifyDataSetChanged.
     */
    private KItemQuickAdapter adapter;
    /**
     * Rows of every page loaded so far; cleared only when a refresh result arrives in
     * showHomeModules.
     */
    private final List<IMultiItem> items = new ArrayList<>();
    // 列表底部状态（加载中、没有更多、加载失败）
    private TextView tvFooter;
    // 首次进入页面
    private boolean firstLoad = true;
    // 是否有更多
    private boolean hasMore = false;
    // 上一页
    private int lastPage = 0;
    // 当前页
    private int currentPage = 0;
    // 总页数
    private final int pageSize = 3;

    // barId
    public String bookId = null;

    /**
     * 页面跳转
     */
    public static void start(Context context, String barId, String barName) {
        // OnModelData and OnInitToolBar read these extras back by key, so their keys must match
        // the ones written here.
        Intent intent = new Intent(context, KBookItemActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), barId);
        intent.putExtra(StringDecoder.decode("", ""), barName);
        context.startActivity(intent);
    }

    /**
     * 加载数据
     */
    @Override
    public void showHomeModules(List<MHomeModuleLayout> moduleData, boolean isRefresh, boolean isFinish) {
        // 隐藏刷新图标
        swipeRefreshLayout.setRefreshing(false);
        // A null list hides the content with state 1; the refresh spinner has already been stopped
        // above.
        if (moduleData == null) {
            setPageState(1);
        } else {
            setPageState(2);
            //显示数据
            if (isRefresh) {
                // A refresh restarts paging: page 1 is the one just received, and lastPage 0 lets
                // loadMore ask for page 2 later.
                currentPage = 1;
                lastPage = 0;
                items.clear();
            } else {
                // For a later page, lastPage catches up with the page that was just received.
                lastPage = currentPage;
            }
            // More pages are allowed only below pageSize and when isFinish is true. Trace from a
            // refresh: page 1 sets hasMore and moves currentPage to 2, and page 2 moves it to 3.
            // Page 3 gives 3 < 3 false, so the footer shows load end and scrolling stops
            // requesting.
            hasMore = (currentPage < pageSize) && isFinish;
            items.addAll(presenter.convertModules(moduleData));
            adapter.notifyDataSetChanged();
            if (!hasMore) {
                tvFooter.setText(R.string.brvah_load_end);
            } else {
                // currentPage now names the next page that loadMore will request.
                currentPage++;
                LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bookId);
            }
        }
    }

    /**
     * 加载错误
     */
    @Override
    public void onLoadError(boolean isRefresh) {
        // 隐藏刷新图标
        swipeRefreshLayout.setRefreshing(false);
        // A failed first page hides the content. A failed later page rolls lastPage back so
        // loadMore passes its currentPage > lastPage check again. Example: page 2 is requested
        // with lastPage set to 2 and fails, lastPage becomes 1, and a footer tap requests page 2
        // again.
        if (isRefresh) {
            setPageState(1);
        } else {
            lastPage = currentPage - 1;
            tvFooter.setText(R.string.brvah_load_failed);
        }
        // 第一次进入
        firstLoad = false;
    }

    /**
     * 初始化view
     */
    @Override
    public void OnCreateUIView() {
        // Pull-to-refresh calls onRefresh, which reloads page 1.
        swipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new KItemQuickAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // The footer is looked up directly rather than bound, so R.id.tv_footer must exist in
        // activity_book_item; tapping it retries through loadMore.
        tvFooter = findViewById(R.id.tv_footer);
        tvFooter.setOnClickListener(this::onRetryClick);

        // 设置滑动监听器
        nscContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onNestedScroll);
        // 初始化页面标识
        initPage();
    }

    /**
     * 滚动到底部加载更多
     */
    private void onNestedScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fires only at the exact bottom, where scrollY equals the content height minus the
        // viewport height. firstLoad blocks it until the first result or error has arrived, and
        // hasMore stops it after the last page.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !firstLoad && hasMore) {
            // 加载更多
            loadMore();
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // When currentPage is not ahead of lastPage, that page was already requested, so the
        // footer falls back to load end instead of a duplicate request.
        tvFooter.setText(R.string.brvah_loading);
        if (currentPage > lastPage) {
            requestPage(currentPage);
            // The page is marked as requested before its answer arrives, so repeated bottom-scroll
            // events do not send it twice.
            lastPage = currentPage;
        } else {
            tvFooter.setText(R.string.brvah_load_end);
        }
    }

    /**
     * 重试
     */
    private void onRetryClick(View view) {
        loadMore();
    }

    /**
     * 请求相关数据
     */
    private void requestPage(int page) {
        LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bookId);
        // bookId comes from OnModelData; a call made before that sends null.
        presenter.loadBookItems(bookId, page);
    }

    /**
     * 读取参数
     */
    @Override
    public void OnModelData() {
        bookId = getIntent().getStringExtra(StringDecoder.decode("", ""));
        // Attaching gives the presenter this screen as its BookItemView, which receives the
        // showHomeModules and onLoadError callbacks.
        presenter.attach(this);
    }

    /**
     * 配置注入
     */
    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        // The presenter is built here from the component's ReaderApiService.
        presenter = new BookItemPresenter(appComponent.getReaderApiService());
    }

    /**
     * 初始化页面标识
     */
    private void initPage() {
        // State 0 hides the content until the first page answers, then page 1 is requested.
        setPageState(0);
        onRefresh();
    }

    /**
     * 顶部标题
     */
    @Override
    public void OnInitToolBar() {
        setupToobar(getIntent().getStringExtra(StringDecoder.decode("", "")));
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Skipped when the presenter was never created.
            presenter.detach();
        }
        super.onDestroy();
    }

    /**
     * 布局文件
     */
    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_book_item;
    }

    /**
     * 加载结束
     */
    @Override
    public void onResultSuccess() {
        // 第一次进入
        firstLoad = false;
    }

    @Override
    public void onResultFail(int code) {
        // Failure codes go to handleDataFail with the screen's context.
        handleDataFail(mContext, code);
    }

    /**
     * 刷新监听，进入页面，或者下拉刷新
     */
    @Override
    public void onRefresh() {
        // Both the first load and a pull-down reload request page 1.
        requestPage(1);
    }

    /** Page states of the other version's screens: 0 loading, 1 failed, 2 content shown. */
    private void setPageState(int state) {
        // Only state 2 shows the list; INVISIBLE keeps the scroll view's layout space while it is
        // hidden.
        nscContent.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
