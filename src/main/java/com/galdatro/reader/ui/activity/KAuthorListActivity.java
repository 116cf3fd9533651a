/*
 * Shows a paged list of authors and opens an author's detail screen when one is tapped. The
 * presenter is built from the app component and attached in OnModelData; it delivers pages to
 * showAuthors and failures to onResultFail. Two counters track paging: the inherited start counter
 * holds the next page number, and lastLoadedPage holds the last page already requested, so
 * load-more does not send the same page twice.
 */
package com.galdatro.reader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.bean.bookDetail.MAuthorBean;
import com.galdatro.reader.bean.bookDetail.MAuthorListBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.ui.adapter.KAuthorListAdapter;

import javax.inject.Inject;

import q2.AuthorListView;
import s2.AuthorListPresenter;

public class KAuthorListActivity extends KBaseRVActivity<MAuthorBean> implements AuthorListView {

    @Inject
    AuthorListPresenter authorPresenter;
    /**
     * Last page number handed to the presenter; 0 means nothing has been requested since the last
     * refresh.
     */
    int lastLoadedPage = 0;

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_ranking_sub;
    }

    @Override
    public void onResultFail(int code) {
        mRecyclerView.setRefreshing(false);
        // Rolls back the request mark so the failed page can be asked for again. After a refresh
        // start is 2, and load-more asks for page 2 and sets this to 2. A failure sets it to 1, so
        // the next load-more passes the check and retries page 2.
        lastLoadedPage = start - 1;
        // With nothing shown yet, the whole list shows its error view. Otherwise only the
        // load-more footer pauses and the loaded authors stay.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            mAdapter.pauseMore();
        }
    }

    @Override
    public void OnInitToolBar() {
        setupToobar(getResources().getString(R.string.author_list_title));
    }

    @Override
    public void OnCreateUIView() {
        initAdapter(KAuthorListAdapter.class, true, false, false);
        mRecyclerView.showRecycler();

        loadData();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showAuthors(MAuthorListBean list, boolean isRefresh) {
        // On a refresh the list is cleared and paging restarts at 1. The increment below then
        // leaves start at 2, the next page for load-more.
        if (isRefresh) {
            mAdapter.clear();
            start = 1;
            lastLoadedPage = 0;
        }
        mAdapter.addAll(list.getList());
        start++;
        mAdapter.notifyDataSetChanged();
        // A page with fewer than 15 authors is taken as the last one, so load-more is turned off.
        if (list.getList().size() < 15) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void OnModelData() {
        authorPresenter.attach(this);
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        authorPresenter = new AuthorListPresenter(appComponent.getReaderApiService());
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1, whatever has been loaded so far.
        authorPresenter.loadAuthorList(1);
    }

    private void loadData() {
        mRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        int current = start;
        // Only a page beyond the last requested one is sent. A second call for the same page while
        // its reply is pending stops load-more instead.
        if (current > lastLoadedPage) {
            authorPresenter.loadAuthorList(start);
            lastLoadedPage = start;
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Passes the uid of the tapped author to the detail screen.
        KAuthorDetailActivity.start(this, mAdapter.getItem(position).getUid());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, KAuthorListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        if (authorPresenter != null) {
            authorPresenter.detach();
        }
        super.onDestroy();
    }
}
