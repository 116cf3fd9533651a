/*
 * Ranking screen with one tab and one pager page per chart type, titled from the title extra. The
 * UI step builds a pager adapter over mTabContents, links tab selection and page selection both
 * ways, and asks the presenter for the chart list. onShowRankListFinish then adds a tab and a
 * KSubRankFragment for each chart in the same order, so tab position i maps to page i. The success
 * and failure callbacks swap between tabs plus pager and the error view, hiding the progress bar
 * in both cases.
 */
package com.galdatro.reader.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.chartRank.MChartBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.ITopRankContract$View;
import com.galdatro.reader.network.presenter.TopRankPresenter;
import com.galdatro.reader.ui.home.KSubRankFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KTopRankActivity extends SuperActivity implements ITopRankContract$View {


    public static String TAG = KTopRankActivity.class.getName();

    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;

    @BindView(R.id.pager_top_rank)
    ViewPager mViewPager;

    /**
     * Pages in tab order; the adapter reads this list, so it must be filled before the adapter is
     * set on the pager.
     */
    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;

    @BindView(R.id.lab_rank)
    TabLayout mTabLayout;
    @Inject
    TopRankPresenter mPresenter;

    @Override
    public void OnSetupComponent(AppComponent appComponent) {

        DaggerNetworkComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void OnModelData() {

    }

    @Override
    public void OnInitToolBar() {
        // Expects the launching intent to carry extras; the title string becomes the toolbar
        // title.
        setupToobar(getIntent().getExtras().getString("title"));
    }

    @Override
    public void OnCreateUIView() {
        mPresenter.attach(this);
        mTabContents = new ArrayList<>();

        // Pages come straight from mTabContents by position, so the page count and order follow
        // that list.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }


            @Override
            public int getCount() {
                return mTabContents.size();
            }


        };


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "tab position:" + tab.getPosition());
                // A tab tap moves the pager; the pager listener below then selects the same tab,
                // which TabLayout reports as a reselect, so the two listeners do not loop.
                mViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager selects the matching tab, so the tab strip follows the page.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPresenter.getRankList();
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_topchart;
    }

    @Override
    public void onShowRankListFinish(NResult<List<MChartBean>> result) {

        List<MChartBean> data = result.getData();
        for (int i = 0; i < data.size(); i++) {
            // Only the first tab is added as selected, so the screen opens on the first chart.
            if (i == 0) {
                mTabLayout.addTab(mTabLayout.newTab().setText(data.get(i).getTitle()), true);
            } else {
                mTabLayout.addTab(mTabLayout.newTab().setText(data.get(i).getTitle()));
            }
            // Fragments are appended in the same loop as the tabs, keeping tab and page indices
            // equal; for example, three charts give tabs 0 to 2 over pages 0 to 2.
            mTabContents.add(KSubRankFragment.newInstance(data.get(i).getType()));
        }
        // The adapter is attached only after every page exists, so its first count is the full
        // chart count.
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the chart count keeps every page alive once created, so switching tabs
        // does not rebuild the rank lists.
        mViewPager.setOffscreenPageLimit(data.size());
    }

    @Override
    public void onResultFail(int errorCode) {
        ll_progressbar.setVisibility(View.GONE);
        rl_error_view.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);

    }

    @Override
    public void onResultSuccess() {
        ll_progressbar.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        rl_error_view.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
