package com.galdatro.reader.base;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdatro.reader.view.recyclerview.EasyRecyclerView;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.galdatro.reader.view.recyclerview.swipe.OnRefreshListener;

/**
 * SuperActivity showing a paged list: mRecyclerView (rv_novleList, see the ViewBinding) with
 * mAdapter, made by initAdapter.
 * <p>
 * Paging is the subclass's: it requests page 1 in onRefresh and page `start` in onLoadMore; on a
 * refreshed page it clears mAdapter and resets start, and a page shorter than the page size ends
 * paging (mAdapter.stopMore()). A failed request calls showLoaddingError.
 */
public abstract class KBaseRVActivity<T> extends SuperActivity
        implements OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {

    protected EasyRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T> mAdapter;

    /** Next page to load. */
    protected int start = 0;

    /**
     * Creates the adapter (its Context constructor) and sets up the list.
     *
     * @param refreshable  pull-to-refresh calls onRefresh
     * @param loadMoreable a load-more footer calls onLoadMore
     * @param showAtOnce   the list shows at once (the empty view when it has no rows); otherwise
     *                     the progress view shows until the first page arrives
     */
    protected void initAdapter(Class<? extends RecyclerArrayAdapter> clazz, boolean refreshable,
                               boolean loadMoreable, boolean showAtOnce) {
        mAdapter = createAdapter(clazz, this);
        setupList(mRecyclerView, mAdapter, this, refreshable ? this : null,
                loadMoreable ? this : null, this, showAtOnce);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /** A failed request: the error view if the list is empty, else the load-more error footer. */
    protected void showLoaddingError() {
        showListError(mRecyclerView, mAdapter);
    }

    @SuppressWarnings("unchecked")
    static <T> RecyclerArrayAdapter<T> createAdapter(Class<? extends RecyclerArrayAdapter> clazz, Context context) {
        try {
            return clazz.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public (Context) constructor", e);
        }
    }

    static void setupList(EasyRecyclerView list, RecyclerArrayAdapter<?> adapter, Context context,
                          OnRefreshListener refreshListener,
                          RecyclerArrayAdapter.OnLoadMoreListener loadMoreListener,
                          RecyclerArrayAdapter.OnItemClickListener itemClickListener, boolean showAtOnce) {
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(itemClickListener);
        if (loadMoreListener != null) {
            adapter.setMore(loadMoreListener);
        }
        if (refreshListener != null) {
            list.setRefreshListener(refreshListener);
        }
        if (showAtOnce) {
            list.setAdapter(adapter);
        } else {
            list.setAdapterWithProgress(adapter);
        }
    }

    static void showListError(EasyRecyclerView list, RecyclerArrayAdapter<?> adapter) {
        list.setRefreshing(false);
        if (adapter.getCount() == 0) {
            list.showError();
        } else {
            adapter.pauseMore();
        }
    }
}
