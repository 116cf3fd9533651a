/*
 * Shows ranking categories as tabs over a ViewPager, one KSubRankFragment per category, with
 * RankingPresenter fetching the categories and calling back into this view. OnInitView attaches
 * the presenter, creates the fragment list and the pager adapter that reads it, registers the page
 * and event-bus listeners, and ends in initListener, which sets up the tabs and starts the first
 * load. When categories arrive, tabs and fragments are rebuilt together so each tab index matches
 * its page index. Tab and page selection drive each other, and each page change posts the new
 * position on LiveEventBus.
 */
package com.galdatro.reader.ui.ranking;

import android.content.Intent;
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
import com.galdatro.reader.base.KSuperFragment;
import com.galdatro.reader.bean.chartRank.MChartBean;
import com.galdatro.reader.bean.chartRank.MRankItemBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.ui.activity.KTopRankActivity;
import com.galdatro.reader.ui.home.KSubRankFragment;
import com.galdatro.reader.utils.SharedUtil;

import g2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import l2.ConfigKeys;

import q2.RankingView;

import s2.RankingPresenter;

public class KRankingFragment extends KSuperFragment implements RankingView {

    @Inject
    RankingPresenter   presenter;
    @BindView(R.id.mTabLayout)
    TabLayout          mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager          mViewPager;
    @BindView(R.id.rlContainer)
    RelativeLayout     rlContainer;
    /**
     * Shared with pagerAdapter, whose getCount and getItem read it directly; it is cleared and
     * refilled on each category load, and notifyDataSetChanged tells the adapter.
     */
    private List<Fragment>               fragments;
    private FragmentStatePagerAdapter    pagerAdapter;
    private List<MChartBean>             categories      = null;
    /**
     * Index of the last selected tab or page; -1 until the first selection.
     */
    private int                          selectedPosition = -1;

    /**
     * Bold size 20 for the selected tab, regular 16 otherwise, coloured from colorId. The custom
     * view must be a TextView, as tabs built from tab_ranking_layout are; a null tab is ignored.
     */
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
        // Loads only when the stored flag is false; the default of true means a missing flag skips
        // loading. Logged-in users load through loadCategories(0), others from the local source.
        boolean isLoadCategory = SharedUtil.getInstance().getBoolean(ConfigKeys.KEY_RANK_LOADED, true);
        if (isLoadCategory == false) {
            if (UsersParamModel.getInstance().isLogin()) {
                presenter.loadCategories(0);
            }else {
                presenter.loadLocalCategories();
            }
        }
    }

    @Override
    public void onRankLoaded(NResult<MRankItemBean> result, boolean parseData) {

    }

    /**
     * Rebuilds from scratch: old tabs and fragments are removed, then each category adds a tab,
     * only the first selected on add, and its fragment at the same index. The adapter is set after
     * the list is filled.
     */
    @Override
    public void onCategoriesLoaded(NResult<List<MChartBean>> result, int errCode) {
        categories = result.getData();
        mTabLayout.removeAllTabs();
        fragments.clear();

        int length = categories.size();
        for (int i = 0; i < length; i++) {
            MChartBean rankItem = categories.get(i);

            TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.tab_ranking_layout, null);
            boolean isSelected = i == 0;
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(tabView).setText(rankItem.getTitle());
            mTabLayout.addTab(tab, isSelected);

            fragments.add(KSubRankFragment.newInstance(rankItem.getType()));
        }

        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three neighbouring pages alive: five categories give 3, two give 2.
        // ViewPager raises values below 1 to 1, so an empty list still yields a valid limit.
        int limit = Math.min(length, 3);
        mViewPager.setOffscreenPageLimit(limit);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoriesRefreshed(NResult<List<MChartBean>> result) {
        categories = result.getData();
        mTabLayout.removeAllTabs();
        fragments.clear();

        int length = categories.size();
        for (int i = 0; i < length; i++) {
            MChartBean rankItem = categories.get(i);

            TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.tab_ranking_layout, null);
            boolean isSelected = i == 0;
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(tabView).setText(rankItem.getTitle());
            mTabLayout.addTab(tab, isSelected);

            fragments.add(KSubRankFragment.newInstance(rankItem.getType()));
        }

        mViewPager.setAdapter(pagerAdapter);
        int limit = Math.min(length, 3);
        mViewPager.setOffscreenPageLimit(limit);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {
        
    }

    /**
     * Position 0 reloads with argument 1; any other position opens KTopRankActivity titled from
     * that category, so categories must already be loaded.
     */
    @Override
    public void onCategoryClicked(int position) {
        if (position == 0) {
            presenter.loadCategories(1);
        } else {
            startActivity(new Intent(activity, KTopRankActivity.class).putExtra("title", categories.get(position).getTitle()));
        }
    }

    @Override
    public void OnInitView() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);

        rlContainer.setPadding(0,statusBarHeight,0,0);

        // Attaching the presenter and creating the list and adapter must come before initListener
        // at the end, because that call starts the first load whose callbacks use them.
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
                // Selecting the tab fires onTabSelected, which restyles it and sets the pager to
                // the same item, keeping both in step whether the user swipes or taps.
                mTabLayout.getTabAt(selectedPosition).select();
                LiveEventBus.get(StringDecoder.decode("", ""), Integer.class).post(selectedPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The observer follows this fragment's lifecycle; each event reloads categories through
        // loadCategories(0) when logged in and from the local source otherwise.
        LiveEventBus
                .get(StringDecoder.decode("", ""), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        if (UsersParamModel.getInstance().isLogin()) {
                            presenter.loadCategories(0);
                        }else {
                            presenter.loadLocalCategories();
                        }
                    }
                });
        initListener();
    }

    @Override
    protected void linkComponent(AppComponent appComponent) {
        presenter = new RankingPresenter(appComponent.getReaderApiService());
    }

    @Override
    public void attachView() {
    }

    @Override
    public void OnInitData() {
    }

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
        // initData runs after the tab listener is added, so the first tab, selected as it is
        // added, gets the selected style.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        initData();
    }

    /**
     * Loads with argument 0 unconditionally, then requestCategories may load again depending on
     * the stored flag and login state.
     */
    protected void initData() {
        presenter.loadCategories(0);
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
    public void onResultFail(int code) {
        SuperActivity.handleDataFail(mContext, code);
    }

    @Override
    public void onResultSuccess() {
    }

    public void onRetry() {
        presenter.loadCategories(2);
    }
}
