/*
 * A ranked list of books for one id, loaded page by page. newInstance puts the id into the
 * arguments, OnInitData reads it, and OnInitView sets up the adapter and starts the first refresh.
 * Refresh asks for page 1. Load-more asks for page start at most once per page number, guarded by
 * lastPage. Each result replaces the adapter's contents.
 */
package com.galdatro.reader.ui.home;

import android.os.Bundle;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperRVFragment;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.ISubRankContract$View;
import com.galdatro.reader.network.presenter.NSubRankPresenter;
import com.galdatro.reader.ui.activity.KBookDetailActivity;
import com.galdatro.reader.ui.adapter.KSubCateAdapter;
import com.galdatro.reader.utils.DeerUtils;

import java.util.List;

public class KSubRankFragment extends KSuperRVFragment<NSubRankPresenter, MSubBookBean> implements ISubRankContract$View {
    /**
     * Highest page number already requested by load-more; a page not above it is not requested
     * again.
     */
    int lastPage = 0;
    private String id;

    public static KSubRankFragment newInstance(String id) {
        KSubRankFragment fragment = new KSubRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_rank;
    }

    @Override
    public void OnInitData() {
        // Needs a fragment made through newInstance; without arguments this line throws.
        id = getArguments().getString("_id");
    }

    @Override
    public void OnInitView() {
        initAdapter(KSubCateAdapter.class, true, true, false);
        start = 1;
        onRefresh();
    }

    @Override
    protected void linkComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onResultFail(int errorCode) {
        loaddingError();
    }

    @Override
    public void onShowRankListSuccess(NResult<List<MSubBookBean>> dgBeans, boolean isRefresh) {
        List<MSubBookBean> data = dgBeans.getData();
        // Each result resets start to 2 after clearing and refilling the list. A page with fewer
        // than 15 items, say 9, stops further loading.
        start = 1;
        mAdapter.clear();
        mAdapter.addAll(data);
        start++;
        if (data.size() < 15) mAdapter.stopMore();
    }

    @Override
    public void onItemClick(int position) {
        // Opens the detail screen with the tapped book's id passed as a string.
        KBookDetailActivity.startActivity(activity, mAdapter.getItem(position).getBookId() + "");
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getRankList(id, DeerUtils.getVersionName(), 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Trace: after the first result start is 2 and lastPage 0, so page 2 is requested and
        // lastPage becomes 2. That result sets start back to 2 and replaces the list. On the next
        // load-more 2 > 2 fails, so loading stops.
        if (start > lastPage) {
            mPresenter.getRankList(id, DeerUtils.getVersionName(), start);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }
}
