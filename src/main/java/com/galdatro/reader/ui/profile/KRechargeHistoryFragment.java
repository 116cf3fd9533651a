/*
 * Shows the user's recharge records as a paged list, with pull-to-refresh and load-more provided
 * by the base list fragment. The presenter is attached in OnInitData; OnInitView sets up the
 * adapter and requests page 1. The base field start holds the next page to request, and lastPage
 * holds the last page asked for, so two load-more calls cannot request the same page. A page with
 * fewer than 15 rows ends loading.
 */
package com.galdatro.reader.ui.profile;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperRVFragment;
import com.galdatro.reader.bean.MConsumeListBean;
import com.galdatro.reader.bean.MRechargeListBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.IOrderHistoryContract$View;
import com.galdatro.reader.network.presenter.NOrderHistoryPresenter;
import com.galdatro.reader.ui.adapter.KOrderHistoryAdapter;

import java.util.List;

import javax.inject.Inject;

public class KRechargeHistoryFragment extends KSuperRVFragment<NOrderHistoryPresenter, MRechargeListBean> implements IOrderHistoryContract$View {

    @Inject NOrderHistoryPresenter mPresenter;

    // Last page requested, so the same page is not loaded twice
    int lastPage = 0;

    @Override public int getLayoutResId() {
        return R.layout.k_fragment_recharge_fab;
    }

    @Override protected void linkComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override public void OnInitData() {
        mPresenter.attach(this);
    }

    @Override public void OnInitView() {
        initAdapter(KOrderHistoryAdapter.class, true, true, false);
        onRefresh();
    }

    @Override public void onResultFail(int eCode) {
        // Steps lastPage back so the failed page can be requested again. Example: start 3,
        // load-more sets lastPage 3, failure sets it to 2, and the next load-more retries page 3.
        lastPage = start - 1;
        loaddingError();
    }

    @Override public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override public void onRefresh() {
        super.onRefresh();
        // A refresh always asks for page 1 with isClean true; the counters are reset when that
        // result arrives.
        mPresenter.getRechargeList(1, true);
    }

    @Override public void onLoadMore() {
        super.onLoadMore();
        // Example: start 2, lastPage 1 requests page 2 and sets lastPage 2. A second scroll before
        // the reply finds 2 > 2 false and stops the footer instead.
        if(start > lastPage){
            mPresenter.getRechargeList(start, false);
            lastPage = start;
        }else{
            mAdapter.stopMore();
        }
    }

    @Override public void onShowBuyOrderSuccess(List<MRechargeListBean> mData, boolean isClean) {
        if(mData!=null){
            if(isClean){
                // With start at 1 here, the increment below leaves it at 2, ready for the next
                // load-more.
                start = 1;
                lastPage = 0;
                mAdapter.clear();
                mRecyclerView.setRefreshing(false);
            }
            mAdapter.addAll(mData);
            start = start + 1;
            // A short page is taken as the last one. Exactly 15 rows keeps load-more on, and an
            // empty page that follows then stops it.
            if(mData.size()<15){
                mAdapter.stopMore();
            }
        }else{
            mRecyclerView.setRefreshing(false);
        }
    }

    /**
     * Left empty because this fragment only requests recharge lists.
     */
    @Override public void onShowExpireSuccess(List<MRechargeListBean> mData, boolean isClean) {

    }

    @Override public void onShowConsumeSuccess(List<MConsumeListBean> mData, boolean isClean) {

    }

    @Override public void onItemClick(int position) {
    }

}
