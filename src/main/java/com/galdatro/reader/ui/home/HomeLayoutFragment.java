/*
 * Drives the home screen: it fetches the header layout for the stored gender, builds one
 * BookListFragment per returned tab inside a ViewPager, and keeps the TabLayout and pager pointing
 * at the same position. Page selection, resuming and a rebuild with no selected tab post
 * "EVENT_UPDATE_HOME_TAB" with the current index so the matching tab fragment reloads its data. An
 * "EVENT_UPDATE_HOME_PULL_REFRESH" event, the retry button and first view setup start a new header
 * sync. mCurrentIndex is shared by the tab listener, the page listener, onResume and
 * syncHomeSuccess.
 */
package com.galdatro.reader.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperFragment;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.DPBookData;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.bean.homeData.MHomeHeaderLayout;
import com.galdatro.reader.bean.homeData.MHomeTabItem;
import com.galdatro.reader.bean.homeData.MHomeTabLayout;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.HomeContract$View;
import com.galdatro.reader.network.presenter.NHomeLayoutPresenter;
import com.galdatro.reader.ui.activity.KSearchActivity;
import com.galdatro.reader.utils.SharedUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页页面
 */

public class HomeLayoutFragment extends KSuperFragment implements HomeContract$View {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_home_discover)
    TextView tv_home_discover;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.btn_home_retry)
    Button btn_home_retry;

    @Inject
    NHomeLayoutPresenter mPresenter;

    /**
     * Backs the pager adapter; syncHomeSuccess clears and refills it on each header sync.
     */
    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;
    private List<MHomeTabItem> headerTabs = null;
    /**
     * -1 means no tab is current yet, and onResume then posts nothing.
     */
    private int mCurrentIndex = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void linkComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-posting on resume lets the visible tab reload; BookListFragment's time check drops
        // the post if that tab refreshed recently.
        if (mCurrentIndex != -1) {
            LiveEventBus.get("EVENT_UPDATE_HOME_TAB", Integer.class).post(mCurrentIndex);
        }
    }

    @Override
    public void OnInitData() {
        mPresenter.attach(this);
        mTabContents = new ArrayList<>();
        // The adapter reads mTabContents directly, so its count follows the list once
        // notifyDataSetChanged is called.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager is the source of the page change here, so the matching tab is selected
                // to keep both in step before the tab fragment is asked to reload.
                mCurrentIndex = position;
                mTabLayout.getTabAt(position).select();
                //刷新页面数据
                LiveEventBus.get("EVENT_UPDATE_HOME_TAB",Integer.class).post(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Observed with the fragment itself as owner, so it stays active across view rebuilds
        // until the fragment is destroyed.
        LiveEventBus.get("EVENT_UPDATE_HOME_PULL_REFRESH",String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String msg) {
                        // Gender falls back to 0 when nothing has been stored.
                        int gender = SharedUtil.getInstance().getInt("DEFAULT_GENDER", 0);
                        mPresenter.syncHomeLayout(gender);
                    }
                });
    }

    @Override
    public void OnInitView() {
        tv_home_discover.setOnClickListener(v -> {//发现
            mViewPager.setCurrentItem(0);
        });

        rl_search.setOnClickListener(v -> {//搜索
            Intent intent = new Intent(getActivity(), KSearchActivity.class);
            startActivity(intent);
        });

        // requestData shows the progress view again, so only the error view needs hiding here.
        btn_home_retry.setOnClickListener(v -> {
            rl_error_view.setVisibility(View.GONE);
            requestData();
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentIndex = tab.getPosition();
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        requestData();
    }

    @Override
    public void attachView() {

    }

    /**
     * Answers arrive through syncHomeSuccess, onResultSuccess or onResultFail.
     */
    private void requestData() {//同步首页数据
        ll_progressbar.setVisibility(View.VISIBLE);
        int gender = SharedUtil.getInstance().getInt("DEFAULT_GENDER", 0);
        mPresenter.syncHomeLayout(gender);
    }

    @Override
    public void onHomeTabSuccess(NResult<MHomeTabLayout> result) {

    }

    @Override
    public void onInstallBookSuccess(NResult<List<MBookShelf>> result) {

    }

    @Override
    public void onShowBookSuccess(NResult<DPBookData> result) {

    }

    @Override
    public void onResultFail(int errorCode) {
        // Code 0 shows the local error view; any other code is handed to
        // SuperActivity.handleDataFail with this fragment's context.
        if (errorCode == 0) {
            rl_error_view.setVisibility(View.VISIBLE);
            ll_progressbar.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        } else {
            SuperActivity.handleDataFail(mContext, errorCode);
        }
    }

    @Override
    public void onResultSuccess() {
        rl_error_view.setVisibility(View.GONE);
        ll_progressbar.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }



    /**
     * The old adapter is detached before tabs and fragments are cleared so the pager stops reading
     * the list while it is rebuilt. Example: tabs [A, B(selected), C] give selectedCount 1 and no
     * load-on-start flag, and setCurrentItem(1) fires onPageSelected, whose event makes B load. If
     * A at index 0 is selected instead, the pager is already on page 0 after setAdapter, no page
     * event fires, so A gets the flag and loads itself.
     */
    @Override
    public void syncHomeSuccess(NResult<MHomeHeaderLayout> result, int gender) {
        int selectedCount = -1;
        headerTabs = result.getData().getTabs();
        mViewPager.setAdapter(null);
        mTabLayout.removeAllTabs();
        mTabContents.clear();
        mCurrentIndex = -1;
        for (int i = 0; i < headerTabs.size(); i++) {
            MHomeTabItem tab = headerTabs.get(i);
            // Each tab is added with the server's select flag as its selected state.
            mTabLayout.addTab(mTabLayout.newTab().setText(tab.getTitle()), tab.getSelect());
            boolean isSingle = false;
            if (tab.getSelect()) {
                mCurrentIndex = i;
                selectedCount = mCurrentIndex;
                if (i == 0) {//防止重新刷新数据
                    isSingle = true;
                }
            }
            BookListFragment fragment = new BookListFragment();
            Bundle data = new Bundle();
            data.putString("tabCode", tab.getCode());
            data.putInt("tabIndex", i);
            data.putBoolean("tabSingle", isSingle);//只会走一次请求网络接口
            fragment.setArguments(data);
            mTabContents.add(fragment);
        }
        mViewPager.setAdapter(mAdapter);
        // The offscreen limit is the tab count capped at 3; for example 2 tabs give 2 and 5 tabs
        // give 3.
        int offsetLimit = headerTabs.size();
        if (headerTabs.size() > 3) {
            offsetLimit = 3;
        }
        mViewPager.setOffscreenPageLimit(offsetLimit);
        mAdapter.notifyDataSetChanged();

        // When no tab is flagged, index 0 is used and its event is posted directly, since no page
        // change occurs and tab 0 was built without the load-on-start flag.
        mCurrentIndex = selectedCount;
        if (selectedCount == -1) {
            mCurrentIndex=0;
            LiveEventBus.get("EVENT_UPDATE_HOME_TAB",Integer.class).post(0);
        } else {
            mViewPager.setCurrentItem(selectedCount);
        }
    }

    @Override
    public void unregister_device_token_Success() {

    }

    @Override
    public void unregister_device_token_failure() {

    }

}
