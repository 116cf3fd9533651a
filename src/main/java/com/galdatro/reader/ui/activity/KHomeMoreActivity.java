/*
 * Paged list of books for a category chosen on the home screen. The category name and id come from
 * the launching intent's extras. The id is passed to the tags-list presenter on refresh and on
 * load-more. As in the other list screens, the inherited start counter and lastPage make sure a
 * page is requested only once. A page with fewer than 15 books ends paging.
 */
package com.galdatro.reader.ui.activity;

import android.os.Bundle;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.bean.homeData.MHomeMoreBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.ITagsListContract$View;
import com.galdatro.reader.network.presenter.NTagsListPresenter;
import com.galdatro.reader.ui.adapter.KSubCateAdapter;

import javax.inject.Inject;

public class KHomeMoreActivity extends KBaseRVActivity<MSubBookBean> implements ITagsListContract$View {

    @Inject
    NTagsListPresenter mPresenter;

    /**
     * Extras are stored in OnInitToolBar and read again in OnModelData, so the toolbar setup has
     * to run first.
     */
    Bundle extras;
    private String id = "";
    private String strCateName;
    int lastPage = 0;

    @Override
    public int OnGetLayoutId() {
        return R.layout.k_home_more_book;
    }

    @Override
    public void OnInitToolBar() {
        extras = getIntent().getExtras();
        strCateName = extras.getString("name");
        setupToobar(strCateName);
    }

    @Override
    public void OnSetupComponent(AppComponent mAppComponent) {
            DaggerNetworkComponent.builder().appComponent(mAppComponent)
                .build().inject(this);
    }

    @Override
    public void OnModelData() {
        String gender = String.format("%d",extras.getInt("gender"));
        // Bundle.getLong returns 0 when the key is missing, so the id then becomes "0".
        id = "" + extras.getLong("category_id");
    }

    @Override
    public void OnCreateUIView() {
        mPresenter.attach(this);
        initAdapter(KSubCateAdapter.class,true,true,false);
        // Removes all the recycler view's item decorations.
        mRecyclerView.removeAllItemDecoration();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always asks for page 1; the reply resets start and lastPage in
        // onShowMoreListSuccess.
        mPresenter.getMoreList(id,0,1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more sends a request only when start is ahead of the last page requested, so
        // repeated triggers during a pending request stop paging instead.
        if(start > lastPage){
            mPresenter.getMoreList(id,0,start);
            lastPage = start;
        }else{
            mAdapter.stopMore();
        }

    }

    @Override
    public void onItemClick(int position) {
        KBookDetailActivity.startActivity(this,""+mAdapter.getItem(position).getBookId());
    }


    @Override
    public void onResultFail(int err) {
        mRecyclerView.setRefreshing(false);
        // Resetting lastPage to 0 lets any page be requested again after a failure, the one that
        // failed included.
        lastPage = 0;
        showLoaddingError();
    }

    @Override
    public void onResultSuccess() {
        //更新ui
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onShowMoreListSuccess(NResult<MHomeMoreBean> bean,boolean isRefresh) {
        if(isRefresh){
            mAdapter.clear();
            start = 1;
            lastPage = 0;
        }
        mAdapter.addAll(bean.getData().getBooks());
        // After the first page start becomes 2, so the next load-more asks for page 2.
        start++;
            if(bean.getData().getBooks().size() < 15){
                mAdapter.stopMore();
            }

    }

    @Override
    public void onShowTagsListSuccess(NResult<Object> bean,boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null) {
            mPresenter.detach();
        }
    }
}
