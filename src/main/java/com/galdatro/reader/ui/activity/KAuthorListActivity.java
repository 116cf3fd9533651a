package com.galdatro.reader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.bean.bookDetail.MAuthorBean;
import com.galdatro.reader.bean.bookDetail.MAuthorListBean;
import com.galdatro.reader.ui.adapter.KAuthorListAdapter;

import javax.inject.Inject;

import m2.ActivityModule;
import m2.AppComponent;
import q2.AuthorListView;
import s2.AuthorListPresenter;

public class KAuthorListActivity extends KBaseRVActivity<MAuthorBean> implements AuthorListView {

    @Inject
    AuthorListPresenter authorPresenter;
    int lastLoadedPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_sub;
    }

    @Override
    public void onLoadError(int code) {
        mRecyclerView.setRefreshing(false);
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            showLoadMoreError();
        }
    }

    @Override
    public void initToolbar() {
        setToolbarTitle(getResources().getString(R.string.author_list_title));
    }

    @Override
    public void initView() {
        initAdapter(KAuthorListAdapter.class, true, false, false);
        mRecyclerView.showRecycler();

        loadData();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showAuthors(MAuthorListBean list, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.clear();
            mPage = 1;
            lastLoadedPage = 0;
        }
        mAdapter.addAll(list.getList());
        mPage++;
        mAdapter.notifyDataSetChanged();
        if (list.getList().size() < 15) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void initData() {
        authorPresenter.attachView(this);
    }

    @Override
    protected void inject(ActivityModule activityModule) {
        AppComponent.builder().activityModule(activityModule).build().inject(this);
    }

    @Override
    public void onRefresh() {
        authorPresenter.loadAuthorList(1);
    }

    @Override
    protected void loadData() {
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        int current = mPage;
        if (current > lastLoadedPage) {
            authorPresenter.loadAuthorList(mPage);
            lastLoadedPage = mPage;
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onItemClick(int position) {
        KAuthorDetailActivity.start(this, mAdapter.getItem(position).getUid());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, KAuthorListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLoadFinished() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        if (authorPresenter != null) {
            authorPresenter.detachView();
        }
        super.onDestroy();
    }
}
