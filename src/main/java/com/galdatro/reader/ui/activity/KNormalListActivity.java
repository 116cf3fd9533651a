/*
 * Shows a paged book list for a title and code passed in the Intent. The presenter is injected in
 * OnSetupComponent, attached in OnModelData and detached in onDestroy. onRefresh and onLoadMore
 * send strCode with a page number, and onShowListSuccess appends results. start tracks the next
 * page, while lastPage keeps the same page from being requested twice.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.bean.homeData.MHomeMoreBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.IBookListContract$View;
import com.galdatro.reader.network.presenter.NBookListPresenter;
import com.galdatro.reader.ui.adapter.KSubCateAdapter;

import javax.inject.Inject;

/**
 * 通用推荐列表页
 */
public class KNormalListActivity extends KBaseRVActivity<MSubBookBean> implements IBookListContract$View {

    /**
     * Last page number requested; onResultFail rolls it back so the failed page can be asked for
     * again.
     */
    int lastPage = 0;
    String strCode;
    @Inject
    NBookListPresenter mPresenter;


    public static void startActivity(Context context, String title, String code) {
        context.startActivity(new Intent(context, KNormalListActivity.class)
                .putExtra("title", title)
                .putExtra("code", code));
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void OnInitToolBar() {
        String title = getIntent().getExtras().getString("title");
        // Code sent with every page request by onRefresh and onLoadMore.
        strCode = getIntent().getExtras().getString("code");
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.ab_back);
    }

    @Override
    public void OnModelData() {
        mPresenter.attach(this);
    }

    @Override
    public void OnCreateUIView() {
        //初始化adapter
        initAdapter(KSubCateAdapter.class, true, true, false);
        //移除ItemDecoration
        mRecyclerView.removeAllItemDecoration();
        onRefresh(); // 拉取数据
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always asks for page 1.
        mPresenter.requestNormalList(strCode, 1);
    }

    @Override
    public void onShowListSuccess(MHomeMoreBean home, boolean isRefresh) {
        // A refresh resets paging: start becomes 1 and is bumped to 2 below, so the first
        // load-more asks for page 2.
        if(isRefresh) {
            mAdapter.clear();
            start = 1;
            lastPage = 0;
        }
        toolbar.setTitle(home.getTitle());
        mAdapter.addAll(home.getBooks());
        start++;
        // A page with fewer than 15 books is treated as the last one, and further loading stops.
        if(home.getBooks().size() < 15)
            mAdapter.stopMore();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Example: after page 2 is requested lastPage is 2. If onLoadMore fires again before the
        // reply raises start to 3, start <= lastPage holds and loading stops instead of sending
        // page 2 twice.
        if(start <= lastPage)
            mAdapter.stopMore();
        else {
            mPresenter.requestNormalList(strCode, start);
            lastPage = start;
        }
    }

    @Override
    public void onResultFail(int type) {
        mRecyclerView.setRefreshing(false);
        // Setting lastPage below start lets the failed page be requested again on the next
        // load-more.
        lastPage = start - 1;
        showLoaddingError();
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        // The book id is turned into a String by concatenation for the detail screen.
        KBookDetailActivity.startActivity(this, mAdapter.getItem(position).getBookId() + "");
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_list;
    }
}
