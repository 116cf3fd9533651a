package com.galdatro.reader.base;

import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.view.recyclerview.EasyRecyclerView;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.galdatro.reader.view.recyclerview.swipe.OnRefreshListener;

/**
 * KSuperFragment showing a paged list: mRecyclerView (rv_novleList) with mAdapter, made by
 * initAdapter. The injected mPresenter is attached to this fragment in attachView.
 * <p>
 * Paging is the subclass's: it requests page 1 in onRefresh and page `start` in onLoadMore; on a
 * refreshed page it clears mAdapter and resets start, and a page shorter than the page size ends
 * paging (mAdapter.stopMore()). A failed request calls loaddingError.
 */
public abstract class KSuperRVFragment<T1 extends ParentContract$SuperPresenter, T2> extends KSuperFragment
        implements OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {

    protected T1 mPresenter;

    protected EasyRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T2> mAdapter;

    /** Next page to load. */
    protected int start = 0;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView() {
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }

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
        mAdapter = KBaseRVActivity.createAdapter(clazz, mContext);
        KBaseRVActivity.setupList(mRecyclerView, mAdapter, mContext, refreshable ? this : null,
                loadMoreable ? this : null, this, showAtOnce);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /** A failed request: the error view if the list is empty, else the load-more error footer. */
    protected void loaddingError() {
        KBaseRVActivity.showListError(mRecyclerView, mAdapter);
    }
}
