/*
 * Paged list of books for one tag, read from the name and category_id extras. The UI step attaches
 * the presenter and asks for page 1 with the id as a string. Each answer is converted from a loose
 * NResult<Object> to NResult<MHomeMoreBean>, and its books are added to the adapter. start and
 * lastPage gate load-more so each page is requested once and a failed page can be retried.
 */
package com.galdatro.reader.ui.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

/**
 * 分类内部分形
 */
public class KTagsListActivity extends KBaseRVActivity<MSubBookBean> implements ITagsListContract$View {

    @Inject
    NTagsListPresenter mPresenter;
    private String strCateName;
    Bundle extras;
    /**
     * Category id as text; it stays empty until OnModelData runs and becomes "0" when the extra is
     * absent.
     */
    private String id = "";
    int lastPage=0;

    @Override
    public void OnSetupComponent(AppComponent appComponent) {

        DaggerNetworkComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public void OnInitToolBar() {
        // OnModelData also reads this Bundle, so it depends on this step having run first.
        extras = getIntent().getExtras();
        strCateName = extras.getString("name");
        setupToobar(strCateName);
    }

    @Override
    public void OnModelData() {
        String gender_str = String.format("%d", extras.getInt("gender"));
        // category_id is a long, as KSubCategoryActivity stores it.
        id = "" + extras.getLong("category_id");
    }

    @Override
    public void OnCreateUIView() {
        mPresenter.attach(this);
        initAdapter(KSubCateAdapter.class, true, true, false);
        mRecyclerView.removeAllItemDecoration();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getTagsList(id , 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A page is requested only if it is above the last one sent; for example, start 3 with
        // lastPage 2 asks for page 3. A repeat call before the answer arrives stops loading
        // instead.
        if(start>lastPage){
            mPresenter.getTagsList(id, start);
            lastPage = start;
        }else{
            mAdapter.stopMore();
        }
    }

    @Override
    public void onItemClick(int position) {
        KBookDetailActivity.startActivity(this, "" + mAdapter.getItem(position).getBookId());
    }

    @Override
    public void onResultFail(int errorCode) {
        mRecyclerView.setRefreshing(false);
        // Moves lastPage one below start so the page that failed can be requested again.
        lastPage = start - 1;
        showLoaddingError();
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onShowTagsListSuccess(NResult<Object> result, boolean isRefresh) {
        // The tag list answers in the module-list form; its books fill the list as below.
        Gson gson = new Gson();
        // The result is written to JSON and parsed back; the anonymous TypeToken subclass keeps
        // the full generic type NResult<MHomeMoreBean> at runtime, which a plain class literal
        // would lose to erasure.
        onShowMoreListSuccess(gson.fromJson(gson.toJson(result), new TypeToken<NResult<MHomeMoreBean>>() {
        }.getType()), isRefresh);
    }

    /**
     * Tag list results arrive here. The books inside MHomeMoreBean are paged with 15 per full page, and a
     * shorter page ends loading.
     */
    @Override
    public void onShowMoreListSuccess(NResult<MHomeMoreBean> result, boolean isRefresh) {

        if (isRefresh) {
            mAdapter.clear();
            // A refresh restarts at page 1, and the increment below leaves start at 2 for the next
            // load-more.
            start = 1;
            lastPage=0;
        }
        mAdapter.addAll(result.getData().getBooks());
        start++;
        if (result.getData().getBooks().size() < 15) {
            mAdapter.stopMore();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_sub_category;
    }
}
