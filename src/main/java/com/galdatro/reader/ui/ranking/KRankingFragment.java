package com.galdatro.reader.ui.ranking;

import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.MCategoryBean;
import com.galdatro.reader.bean.chartRank.MRankItemBean;

import d3.SpUtil;

import g2.StringDecoder;

import j2.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import l2.ConfigKeys;

import m2.ActivityModule;
import m2.AppComponent;

import o2.UserAccount;

import q2.RankingView;

import s2.RankingPresenter;

public class KRankingFragment extends BaseFragment implements RankingView {

    @Inject
    RankingPresenter   presenter;
    @BindView(R.id.mTabLayout)
    TabLayout          mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager          mViewPager;
    @BindView(R.id.rlContainer)
    RelativeLayout     rlContainer;
    private List<Fragment>               fragments;
    private FragmentStatePagerAdapter    pagerAdapter;
    private List<MCategoryBean>          categories      = null;
    private int                          selectedPosition = -1;

    private void updateTabStyle(TabLayout.Tab tab, boolean select,int colorId) {
        if (tab == null) {
            return;
        }
        TextView tabView = (TextView) tab.getCustomView();
        if (select) {
            tabView.setTypeface(Typeface.DEFAULT_BOLD);
            tabView.setTextSize(20);
        } else {
            tabView.setTypeface(Typeface.DEFAULT);
            tabView.setTextSize(16);
        }
        tabView.setTextColor(getResources().getColor(colorId));
    }

    private void requestCategories(){
        boolean isLoadCategory = SpUtil.getInstance().getBoolean(ConfigKeys.KEY_RANK_LOADED, true);
        if (isLoadCategory == false) {
            if (UserAccount.getInstance().isLogin()) {
                presenter.loadCategories(0);
            }else {
                presenter.loadLocalCategories();
            }
        }
    }

    @Override
    public void onRankLoaded(NResult<MRankItemBean> result, boolean parseData) {

    }

    @Override
    public void onCategoriesLoaded(NResult<List<MCategoryBean>> result, int errCode) {
        categories = result.getData();
        mTabLayout.removeAllTabs();
        fragments.clear();

        int length = categories.size();
        for (int i = 0; i < length; i++) {
            MCategoryBean rankItem = categories.get(i);

            TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.tab_ranking_layout, null);
            boolean isSelected = i == 0;
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(tabView).setText(rankItem.getTitle());
            mTabLayout.addTab(tab, isSelected);

            fragments.add(RankListFragment.newInstance(rankItem.getId(), i, isSelected));
        }

        mViewPager.setAdapter(pagerAdapter);
        int limit = Math.min(length, 3);
        mViewPager.setOffscreenPageLimit(limit);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoriesRefreshed(NResult<List<MCategoryBean>> result) {
        categories = result.getData();
        mTabLayout.removeAllTabs();
        fragments.clear();

        int length = categories.size();
        for (int i = 0; i < length; i++) {
            MCategoryBean rankItem = categories.get(i);

            TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.tab_ranking_layout, null);
            boolean isSelected = i == 0;
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(tabView).setText(rankItem.getTitle());
            mTabLayout.addTab(tab, isSelected);

            fragments.add(RankListFragment.newInstance(rankItem.getId(), i, isSelected));
        }

        mViewPager.setAdapter(pagerAdapter);
        int limit = Math.min(length, 3);
        mViewPager.setOffscreenPageLimit(limit);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {
        
    }

    @Override
    public void onCategoryClicked(int position) {
        if (position == 0) {
            loadData(1);
        } else {
            SuperActivity.openRankList(activity,position);
        }
    }

    @Override
    public void initView() {
        int statusBarHeight = ImmersionBar.y(this);

        rlContainer.setPadding(0,statusBarHeight,0,0);

        presenter.attach(this);
        fragments = new ArrayList<>();
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                mTabLayout.getTabAt(selectedPosition).select();
                LiveEventBus.get(StringDecoder.decode("", ""), Integer.class).post(selectedPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LiveEventBus
                .get(StringDecoder.decode("", ""), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        if (UserAccount.getInstance().isLogin()) {
                            presenter.loadCategories(0);
                        }else {
                            presenter.loadLocalCategories();
                        }
                    }
                });
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        AppComponent.builder()
                .activityModule(activityModule)
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedPosition = tab.getPosition();
                mViewPager.setCurrentItem(selectedPosition);
                updateTabStyle(tab, true,R.color.text_color);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false,R.color.def_text_color_subhead);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        initData();
    }

    @Override
    protected void initData() {
        loadData(0);
        requestCategories();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onRetry() {
        loadData(2);
    }
}
