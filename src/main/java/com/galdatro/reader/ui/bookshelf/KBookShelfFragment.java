/*
 * Shows the bookshelf as two tabs over a ViewPager: a RecListFragment and a KHistoryFragment that
 * gets a flag argument. Two listeners keep the tabs and the pages in step: selecting a tab moves
 * the pager, and swiping the pager selects the tab. Two header icons open the search screen and
 * KEditBookStoreActivity. linkComponent, attachView, OnInitData and onItemClick are empty, so
 * OnInitView does all the setup of this class.
 */
package com.galdatro.reader.ui.bookshelf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperFragment;
import com.galdatro.reader.bean.support.FindResBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.ui.activity.KEditBookStoreActivity;
import com.galdatro.reader.ui.activity.KSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class KBookShelfFragment extends KSuperFragment implements
        OnRvItemClickListener<FindResBean> {


    @BindView(R.id.tabReader)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerReader)
    ViewPager mViewPager;
    @BindView(R.id.iv_recent_reader)
    ImageView iv_recent_reader;
    @BindView(R.id.iv_recent_manage)
    ImageView iv_recent_manage;

    /**
     * ViewPager
     */
    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.view_fragment_book_shelf;
    }

    @Override
    protected void linkComponent(AppComponent appComponent) {
    }

    @Override
    public void attachView() {
    }

    @Override
    public void OnInitView() {

        // The first tab is added already selected. Tab positions 0 and 1 must match the page order
        // in mTabContents.
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.KBookShelf)), true);
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.history)));

        RecListFragment recListFragment = new RecListFragment();
        Fragment recentReadFragment = new KHistoryFragment();

        Bundle bundle = new Bundle();
        // The history page gets DEFAULT_HIDE_REDE_HISTORY_TOOLBAR set to 1 before it is added to
        // the pager.
        bundle.putInt("DEFAULT_HIDE_REDE_HISTORY_TOOLBAR", 1);
        recentReadFragment.setArguments(bundle);


        // The order in this list is the page index used by getItem, by setCurrentItem and by the
        // tab position lookup.
        mTabContents = new ArrayList<>();
        mTabContents.add(recListFragment);

        mTabContents.add(recentReadFragment);

        // getItem hands out the prebuilt instances instead of new ones, and the child fragment
        // manager ties both pages to this fragment's lifecycle.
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

        iv_recent_reader.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), KSearchActivity.class);
            startActivity(intent);
        });

        iv_recent_manage.setOnClickListener((v)->{
            KEditBookStoreActivity.startActivity(getContext());
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt only returns a tab here because both the tab count and the page count
                // are 2.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting a tab fires onTabReselected, not onTabSelected. So when
                // onPageSelected calls select() on this tab after setCurrentItem, no loop results.
                tab.select();
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // recreates either one.
        mViewPager.setOffscreenPageLimit(2);
        // The pager starts on the shelf page to match the tab added as selected.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void OnInitData() {

    }

    @Override
    public void onItemClick(View view, int itemPositon, FindResBean item) {
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
