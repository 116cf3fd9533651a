/*
 * Shows the books of one topic in a refreshable list fed by TopCompletePresenter. The toolbar step
 * reads the topic name and id from the intent, and the UI step attaches the presenter and starts a
 * refresh. Each answer arrives in onShowTopicSuccess, where start counts the answers received.
 * onResultFail and onResultSuccess only toggle the error view and stop the refresh spinner, and
 * the presenter is detached in onDestroy.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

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
import com.galdatro.reader.ui.adapter.KTopicListAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Topic list: a cover row ahead of the topic's books. Each answer holds the whole topic and
 * replaces the list.
 */
public class KTopicListActivity extends KBaseRVActivity<MSubBookBean> implements IHomeListContract$View {
    /**
     * The topic name is shown as the toolbar title; id holds the category id as decimal text and
     * is sent with every request.
     */
    private String cate = "";
    private String id = "";
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @Inject
    TopCompletePresenter mPresenter;
    /**
     * Holds the value of start at the last paging request; a load-more only asks again once start
     * has moved past it.
     */
    int lastPage = 0;

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_book_module_list;
    }

    @Override
    public void OnSetupComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void OnInitToolBar() {
        // getExtras() is used without a check, so the launching intent must carry extras,
        // including "name" and "category_id" (a long, as KSubCategoryActivity writes it).
        cate = getIntent().getExtras().getString("name");
        id = "" + getIntent().getExtras().getLong("category_id");
        setupToobar(cate);
    }

    @Override
    public void OnModelData() {

    }

    @Override
    public void OnCreateUIView() {
        mPresenter.attach(this);
        // onShowTopicSuccess writes into mAdapter, so the adapter is set up before the first
        // request goes out.
        initAdapter(KTopicListAdapter.class, true, true, false);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.requestTopicList(id);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Example, with start at 1 and lastPage at 0: a request is sent and lastPage becomes 1,
        // and a later call while start is still 1 stops the footer instead.
        if (start > lastPage) {
            mPresenter.requestTopicList(id);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onShowWanBenSuccess(NResult<List<MSubBookBean>> result, int code, boolean status) {

    }


    @Override
    public void onItemClick(int position) {
        // The id is turned into a String by prefixing "". The cover row, with id -100, opens
        // nothing.
        if (mAdapter.getItem(position).getBookId() == -100) return;
        KBookDetailActivity.startActivity(this, "" + mAdapter.getItem(position).getBookId());
    }

    @Override
    public void onResultFail(int resultCode) {
        rl_error_view.setVisibility(View.VISIBLE);
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
        rl_error_view.setVisibility(View.GONE);
    }

    @Override
    public void onShowCateListOK(NResult<FeaturedParentBean> result, int code, boolean status) {

    }

    @Override
    public void onShowTopicSuccess(NResult<MTopicListBean> result) {
        // The cover row gets bookId -100 and the topic's cover image and goes first, so adapter
        // position 0 is that row and book rows begin at position 1.
        List<MSubBookBean> tmp = result.getData().getBooks();
        MSubBookBean bean = new MSubBookBean();
        bean.setBookId(-100);
        bean.setCover(result.getData().getListCover());
        tmp.add(0, bean);
        mAdapter.clear();
        mAdapter.addAll(tmp);
        // start goes up once per answer, which lets onLoadMore allow one more request.
        start++;
        // With a books list of size 30, 29 < 50 and load-more is stopped; a size of 51 or more
        // leaves it on.
        if (result.getData().getBooks().size() - 1 < 50) mAdapter.stopMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter may be null if injection never ran, so detach is guarded.
        if (mPresenter != null) mPresenter.detach();
    }
}
