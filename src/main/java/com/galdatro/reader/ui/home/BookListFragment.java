/*
 * Shows one home tab as a list of layout modules, taking its tab code, tab index and a
 * load-on-start flag from the arguments its creator sets. Loads go through requestData to the
 * shared home presenter, started by pull-to-refresh, the retry button, a throttled
 * "EVENT_UPDATE_HOME_TAB" event carrying this tab's index, or view creation when the flag is set.
 * The presenter answers through onHomeTabSuccess, onResultFail and onResultSuccess, which switch
 * between list, progress and error views. On success initData rebuilds mList in place from the
 * returned modules.
 */
package com.galdatro.reader.ui.home;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperFragment;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.DPBookData;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.bean.homeData.MHomeHeaderLayout;
import com.galdatro.reader.bean.homeData.MHomeModuleLayout;
import com.galdatro.reader.bean.homeData.MHomeTabLayout;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.HomeContract$View;
import com.galdatro.reader.network.presenter.NHomeLayoutPresenter;
import com.galdatro.reader.ui.adapter.KItemQuickAdapter;
import com.galdatro.reader.ui.home.model.IHomeLayoutMultiItem;
import com.galdatro.reader.ui.home.model.IMultiItem;
import com.galdatro.reader.view.recyclerview.madapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页列表页面
 */

public class BookListFragment extends KSuperFragment implements HomeContract$View {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.btn_home_retry)
    Button btn_home_retry;
    @Inject
    NHomeLayoutPresenter mPresenter;
    /**
     * Shared by the adapter and the span lookup; initData clears and refills this same list rather
     * than replacing it, so the adapter keeps reading the current items.
     */
    List<IMultiItem> mList;
    KItemQuickAdapter mMultipleItemAdapter;
    private String strTabCode = null;
    /**
     * Stays -1 until OnInitData reads "tabIndex"; tab events are matched against it.
     */
    private int mIndex = -1;
    /**
     * Time of the last refresh started by a tab event, in epoch milliseconds; 0 means none since
     * the view was built.
     */
    private long deltaTime = 0;
    boolean isSingle = false;//防重复刷新数据

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book_list;
    }

    @Override
    protected void linkComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void OnInitData() {
        mPresenter.attach(this);
        // Arguments must already be set, as HomeLayoutFragment.syncHomeSuccess does, or
        // getArguments() returns null and these reads fail.
        strTabCode = getArguments().getString("tabCode");
        mIndex = getArguments().getInt("tabIndex");
        isSingle = getArguments().getBoolean("tabSingle");
    }

    @Override
    public void OnInitView() {
        mPresenter.attach(this);
        // Reset on every view rebuild, so the first matching tab event afterwards is measured
        // against time zero rather than an older refresh.
        deltaTime = 0;
        // The indicator is cleared after 2 seconds whether or not a response has arrived; the
        // success and failure callbacks also clear it.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            requestData();
            // 延时2秒隐藏刷新
            new Handler().postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 2000);
        });
        btn_home_retry.setOnClickListener(v -> {
            rl_error_view.setVisibility(View.GONE);
            ll_progressbar.setVisibility(View.VISIBLE);
            requestData();
        });

        //监听首页标签刷新
        LiveEventBus.get("EVENT_UPDATE_HOME_TAB", Integer.class).observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer tabIndex) {
                //只是响应当前点击的
                if (tabIndex == mIndex) {
                    long curTime = System.currentTimeMillis();
                    // Example: after a refresh at time T, a second event for this tab is dropped
                    // unless more than homeTabMinuteTime milliseconds have passed since T;
                    // deltaTime moves only when a refresh actually starts.
                    if (curTime - deltaTime > AppConstants.homeTabMinuteTime) {//间隔时间内不刷新数据
                        deltaTime=curTime;
                        mSwipeRefreshLayout.setRefreshing(true);
                        requestData();
                    }
                }
            }
        });

        mList = new ArrayList<>();
        // The adapter is built over mList here but is only attached to the RecyclerView in
        // initData, after the first successful load.
        mMultipleItemAdapter = new KItemQuickAdapter(getActivity(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Each item decides its own width in grid spans, read from mList at the given position.
        mMultipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mList.get(position).getSpanSize();
            }
        });
        ll_progressbar.setVisibility(View.GONE);
        // Only the tab that is both first and flagged selected gets this flag, because selecting
        // page 0 fires no page-change event; every other tab waits for a tab event before its
        // first load.
        if (isSingle) {
            mSwipeRefreshLayout.setRefreshing(true);
            requestData();
        }
    }

    /**
     * Results come back through onHomeTabSuccess or onResultFail.
     */
    public void requestData() {//同步标签页数据
        mPresenter.syncHomeTabLayout(strTabCode);
    }

    @Override
    public void attachView() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void onHomeTabSuccess(NResult<MHomeTabLayout> result) {
        mSwipeRefreshLayout.setRefreshing(false);
        rl_error_view.setVisibility(View.GONE);
        ll_progressbar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The list is rebuilt from the response's data each time, replacing whatever was shown.
        initData(result.getData(), mList, mMultipleItemAdapter);
    }

    @Override
    public void onInstallBookSuccess(NResult<List<MBookShelf>> result) {

    }

    @Override
    public void onShowBookSuccess(NResult<DPBookData> result) {

    }

    @Override
    public void onResultFail(int errorCode) {
        // Only code 0 switches to the error view; any other code leaves the views and refresh
        // indicator unchanged here.
        if (errorCode == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
            rl_error_view.setVisibility(View.VISIBLE);
            ll_progressbar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultSuccess() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void syncHomeSuccess(NResult<MHomeHeaderLayout> result, int gender) {
    }

    /**
     * Example: a response with three modules gives four items, the three module items in response
     * order followed by the trailing type-15 item. With no modules the list stays empty, the error
     * view is shown and the adapter is neither attached nor notified.
     */
    private void initData(MHomeTabLayout mData, List<IMultiItem> list, KItemQuickAdapter adapter) {
        list.clear();
        if (mData.getModules().size() == 0) {
            rl_error_view.setVisibility(View.VISIBLE);
            ll_progressbar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        for (MHomeModuleLayout itemModule : mData.getModules()) {
            IHomeLayoutMultiItem homeLayoutMultiItem = new IHomeLayoutMultiItem();
            homeLayoutMultiItem.setModule(itemModule);
            list.add(homeLayoutMultiItem);
        }
        // 列表底部留白项
        IMultiItem multiItem = new IHomeLayoutMultiItem();
        multiItem.setItemType(15);
        list.add(multiItem);

        // Set again on each successful load so the RecyclerView has the adapter even on the first
        // call, then told that the whole data set changed.
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void unregister_device_token_Success() {
    }

    @Override
    public void unregister_device_token_failure() {
    }

}
