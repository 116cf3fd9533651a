package com.galdatro.reader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.bean.bookDetail.MBookSeries;
import com.galdatro.reader.bean.homeData.HomeBook;
import com.galdatro.reader.ui.adapter.KSeriesListAdapter;

import javax.inject.Inject;

import contract.SeriesListView;
import decoration.GridSpacingDecoration;
import di.ActivityModule;
import di.AppComponent;
import keys.ExtraKeys;
import presenters.SeriesListPresenter;
import utils.DensityUtil;

public class KSeriesListActivity extends KBaseRVActivity<HomeBook> implements SeriesListView {

    String seriesId;
    int lastRequestedPage = 0;

    @Inject
    SeriesListPresenter presenter;

    public static void start(Context context, String title, String seriesId) {
        Intent starter = new Intent(context, KSeriesListActivity.class);
        starter.putExtra(ExtraKeys.decode("", ""), title);
        starter.putExtra(ExtraKeys.decode("", ""), seriesId);
        context.startActivity(starter);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSeriesLoaded(MBookSeries series) {
        adapter.clear();
        adapter.addAll(series.getBookList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(int pageIndex) {
        mRecyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void initViews() {
        initAdapter(KSeriesListAdapter.class, true, false, false);
        mRecyclerView.setLayoutManager();

        GridSpacingDecoration decoration = new GridSpacingDecoration(DensityUtil.dp(10));
        decoration.setIncludeEdge(true, DensityUtil.dp(13));
        mRecyclerView.addItemDecoration(decoration);

        adapter.setEmptyLayout(2131492949);

        startLoading();
    }

    @Override
    public void initTitle() {
        String title = getIntent().getExtras().getString(ExtraKeys.decode("", ""));
        seriesId = getIntent().getExtras().getString(ExtraKeys.decode("", ""));
        setTitle(title);
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        AppComponent.builder()
                .activityModule(activityModule)
                .build()
                .inject(this);
    }

    @Override
    protected void startLoading() {
        mRecyclerView.showRefresh();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.requestPage(seriesId);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        adapter.loadEnd();
    }

    @Override
    public void onItemClick(int i) {
        KBookDetailActivity.start(this, adapter.getItem(i).getBookId() + "");
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return 2131492912;
    }

    @Override
    public void attachPresenter() {
        presenter.attachView(this);
    }
}
