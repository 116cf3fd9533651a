/*
 * Paged list of books in one category, opened through startActivity with the category name, id and
 * gender in the extras. The toolbar step reads those extras, the model step takes the id from
 * them, and the UI step attaches the presenter and requests page 1; results come back through
 * onShowCategoryListSuccess. start holds the next page to ask for and lastPage the last page
 * requested, so onLoadMore sends each page once, and a failure lowers lastPage so that page can be
 * asked for again.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.ISubCateContract$View;
import com.galdatro.reader.network.presenter.NSubCatePresenter;
import com.galdatro.reader.ui.adapter.KSubCateAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * 分类内部分形
 */
public class KSubCategoryActivity extends KBaseRVActivity<MSubBookBean> implements ISubCateContract$View {

    @Inject
    NSubCatePresenter mPresenter;
    private String strCateName;
    Bundle extras;
    public long id = 0;
    /**
     * Last page number sent to the presenter; 0 means none has been sent since the last refresh.
     */
    int lastPage=0;

    public static void startActivity(Context context, String catName, long catId, int gender) {
        Intent intent = new Intent(context, KSubCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", catName);
        bundle.putInt("gender", gender);
        bundle.putLong("category_id", catId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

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
        // OnModelData reads this Bundle, so this step must run before it; otherwise extras is
        // still null.
        extras = getIntent().getExtras();
        strCateName = extras.getString("name");
        setupToobar(strCateName);
    }

    @Override
    public void OnModelData() {
        String gender_str = String.format("%d", extras.getInt("gender"));
        // getLong yields 0 when the extra is absent, and that 0 would then be sent as the category
        // id.
        id = extras.getLong("category_id");
    }

    @Override
    public void OnCreateUIView() {
        mPresenter.attach(this);
        initAdapter(KSubCateAdapter.class, true, true, false);
        mRecyclerView.removeAllItemDecoration();
        onRefresh();
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getSubCategoryList(id , 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Example: after the first page, start is 2 and lastPage is 0, so page 2 is requested and
        // lastPage becomes 2. A second call before that result finds 2 > 2 false and stops loading
        // instead of repeating the request.
        if(start>lastPage){
            mPresenter.getSubCategoryList(id, start);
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
        // If page 2 failed, start is still 2 and lastPage drops to 1, so the next load-more asks
        // for page 2 again.
        lastPage = start - 1;
        showLoaddingError();
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onShowCategoryListSuccess(NResult<List<MSubBookBean>> result, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.clear();
            // A refresh answer is page 1, so start becomes 2 after the increment below and paging
            // starts over.
            start = 1;
            lastPage=0;
        }
        mAdapter.addAll(result.getData());
        start++;
        // Fewer than 15 items marks the last page; exactly 15 keeps loading on, so the next
        // request may return an empty page.
        if (result.getData().size() < 15) {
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
