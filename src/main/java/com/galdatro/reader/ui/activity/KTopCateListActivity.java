/*
 * Category grid screen. The UI step attaches the presenter, sets up a two-column grid over
 * mMaleCategoryList and requests the category list with argument 0, both at start and on
 * pull-to-refresh. onShowCateListFinish replaces the list contents and redraws. onResultSuccess
 * and onResultFail switch between the content and the error view and stop the refresh spinner.
 * Tapping a category opens KSubCategoryActivity with its title, its id and the gender value 1
 * fixed in the click listener.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.MCategoryBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.ITopCateListContract$View;
import com.galdatro.reader.network.presenter.TopCateListPresenter;
import com.galdatro.reader.ui.adapter.KTopCateListAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 分类页
 */
public class KTopCateListActivity extends SuperActivity implements ITopCateListContract$View {



    @BindView(R.id.nsv_container)
    NestedScrollView nsv_container;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_male_category)
    RecyclerView mRvMaleCategory;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;

    @Inject
    TopCateListPresenter mPresenter;
    /**
     * This is the list handed to the adapter below; it is cleared and refilled in place on each
     * result.
     */
    private List<MCategoryBean> mMaleCategoryList = new ArrayList<>();
    private KTopCateListAdapter mMaleCateListAdapter;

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
        setupToobar(getResources().getString(R.string.wsb_2));
    }

    @Override
    public void OnCreateUIView() {
        mPresenter.attach(this);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        mRvMaleCategory.setHasFixedSize(true);
        mRvMaleCategory.setLayoutManager(new GridLayoutManager(this, 2));
        mMaleCateListAdapter = new KTopCateListAdapter(mContext, mMaleCategoryList, new UIClickListener(1));
        mRvMaleCategory.setAdapter(mMaleCateListAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.getCategoryList(0);
        });
        // Shows the spinner for the first load; onResultSuccess or onResultFail turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getCategoryList(0);
    }

    @Override
    public void OnModelData() {

    }

    @Override
    public void onShowCateListFinish(NResult<List<MCategoryBean>> result, int gender) {
            mMaleCategoryList.clear();
            mMaleCategoryList.addAll(result.getData());
            mMaleCateListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResultFail(int errorCode) {
        rl_error_view.setVisibility(View.VISIBLE);
        nsv_container.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        handleDataFail(mContext, errorCode);
    }

    @Override
    public void onResultSuccess() {
        rl_error_view.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        nsv_container.setVisibility(View.VISIBLE);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.a_top_category;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    /**
     * Carries a fixed gender value into every KSubCategoryActivity launch; this screen builds it
     * with 1.
     */
    class UIClickListener implements OnRvItemClickListener<MCategoryBean> {

        private int gender;

        public UIClickListener(int gender) {
            this.gender = gender;
        }

        @Override
        public void onItemClick(View view, int viewType, MCategoryBean data) {
            // The category's title becomes the next screen's toolbar title, and its id becomes the
            // category_id used for paging there.
            KSubCategoryActivity.startActivity(mContext, data.getTitle(), data.getId(), gender);
        }
    }
}
