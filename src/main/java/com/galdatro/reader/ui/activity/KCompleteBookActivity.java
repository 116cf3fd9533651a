/*
 * Lists completed books for the gender stored in shared settings, loading them page by page
 * through an injected presenter. The presenter calls back with a page on success or with an error
 * code. Paging works as on the comment list screen: start is the next page, lastPage is the
 * highest page requested, and a refresh success resets both. The toolbar title comes from the
 * intent extras, so the starting intent must carry them.
 */
package com.galdatro.reader.ui.activity;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.bean.bookFetured.FeaturedParentBean;
import com.galdatro.reader.bean.bookTopic.MTopicListBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.IHomeListContract$View;
import com.galdatro.reader.network.presenter.TopCompletePresenter;
import com.galdatro.reader.ui.adapter.KSubCateAdapter;
import com.galdatro.reader.utils.SharedUtil;

import java.util.List;

import javax.inject.Inject;

public class KCompleteBookActivity extends KBaseRVActivity<MSubBookBean> implements IHomeListContract$View {
    @Inject
    TopCompletePresenter mPresenter;

    /**
     * Highest page already requested; a load more for a page at or below it stops instead of
     * asking again.
     */
    int lastPage = 0;

    @Override
    public void OnSetupComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_book_module_list;
    }

    @Override
    public void OnModelData() {

    }

    @Override
    public void OnInitToolBar() {
        // Extras must be present, since a missing extras bundle would throw here; a missing title
        // key sets a null title.
        String title = getIntent().getExtras().getString("title");
        KCompleteBookActivity.this.setupToobar(title);
    }

    @Override
    public void OnCreateUIView() {
        mPresenter.attach(this);
        initAdapter(KSubCateAdapter.class, true, true, false);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The stored store gender selects which list is fetched, read again on each request so a
        // changed setting applies on the next load.
        int gender = SharedUtil.getInstance().getInt("DEFAULT_BOOK_STORE_GENDER");
        // Page 1; the presenter's success callback then clears the adapter before adding the new
        // page.
        mPresenter.requestWanbenList(gender, 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The same page is asked for only once until it fails: after page 2 is requested, lastPage
        // is 2, so another scroll with start still 2 stops loading.
        if (start > lastPage) {
            int gender = SharedUtil.getInstance().getInt("DEFAULT_BOOK_STORE_GENDER");
            mPresenter.requestWanbenList(gender, start);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }


    @Override
    public void onItemClick(int position) {
        // The book id is turned into a string for the detail screen.
        KBookDetailActivity.startActivity(this, mAdapter.getItem(position).getBookId()+"");
    }

    @Override
    public void onResultFail(int errorCode) {
        mRecyclerView.setRefreshing(false);
        // Lets the failed page be requested again: a failure on page 3 leaves lastPage at 2.
        lastPage = start - 1;
        showLoaddingError();
    }

    @Override
    public void onShowCateListOK(NResult<FeaturedParentBean> bean, int pageIndex, boolean refresh) {

    }

    @Override
    public void onShowTopicSuccess(NResult<MTopicListBean> wanbenListBean) {

    }

    @Override
    public void onShowWanBenSuccess(NResult<List<MSubBookBean>> wanbenListBean, int pageIndex, boolean refresh) {
        // A refresh result replaces the list, and after the increment below start is 2 again.
        if (refresh) {
            mAdapter.clear();
            start = 1;
            lastPage = 0;
        }
        mAdapter.addAll(wanbenListBean.getData());
        // Moves on only after a page arrives, so a failed page keeps the same number.
        start += 1;
        // a page shorter than the page size means there is nothing more to load
        if (wanbenListBean.getData().size() < 15L) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

}
