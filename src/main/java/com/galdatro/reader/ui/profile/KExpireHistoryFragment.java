/*
 * Pages through the records returned by NOrderHistoryPresenter.getExpireList. A refresh asks for
 * page 1 and, once answered, resets the counters and replaces the list. Each reply appends its
 * rows and moves start to the next page. lastPage records the highest page requested so that no
 * page is asked for twice; a failure lowers it to allow a retry, and a reply of fewer than 15 rows
 * ends load-more.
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
import com.galdatro.reader.ui.adapter.KExpireHistoryAdapter;

import java.util.List;

import javax.inject.Inject;

public class KExpireHistoryFragment extends KSuperRVFragment<NOrderHistoryPresenter, MRechargeListBean> implements IOrderHistoryContract$View {
    @Inject
    NOrderHistoryPresenter mPresenter;
    int lastPage = 0;
    @Override
    public void OnInitData() {
        mPresenter.attach(this);
    }
    @Override
    public void OnInitView() {
        initAdapter(KExpireHistoryAdapter.class, true, true, false);
        onRefresh();
    }
    @Override
    protected void linkComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResultFail(int errorCode) {
        // Drops lastPage below the unanswered page, e.g. start 4 gives 3, so the next load-more
        // requests page 4 again.
        lastPage = start - 1;
        loaddingError();
    }
    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getExpireList(1,true);
    }
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // With start 3 and lastPage 2, page 3 is requested and lastPage becomes 3; further
        // load-more calls stop until a reply raises start to 4.
        if(start > lastPage) {
            mPresenter.getExpireList(start, false);
            lastPage=start;
        }
        else
            mAdapter.stopMore();
    }

    @Override
    public void onShowBuyOrderSuccess(List<MRechargeListBean> list, boolean refresh) {

    }

    @Override
    public void onShowConsumeSuccess(List<MConsumeListBean> list, boolean refresh) {

    }

    @Override
    public void onShowExpireSuccess(List<MRechargeListBean> list, boolean refresh) {
        if (null != list) {
            if (refresh) {
                start = 1;
                lastPage=0;
                mAdapter.clear();
                mRecyclerView.setRefreshing(false);
            }
            mAdapter.addAll(list);
            start += 1;
            // Fewer than 15 rows is taken as the last page.
            if(list.size() < 15)
                mAdapter.stopMore();
        } else {
            // A null list only clears the refresh indicator; rows and counters stay as they were.
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_history;
    }
}
