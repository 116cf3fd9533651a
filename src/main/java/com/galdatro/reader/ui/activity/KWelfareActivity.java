/*
 * Welfare center with two tabs, daily tasks and new-user rewards, each a fragment in a ViewPager.
 * The tab strip and the pager are kept in step both ways: selecting a page selects its tab, and
 * selecting a tab moves the pager. Remote config is fetched when the UI is built. An intent
 * flagged "fromBookStore" switches to the new-user tab half a second later.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galdatro.reader.R;
import com.galdatro.reader.ads.FirebaseConfigManager;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.ui.profile.KCheckInFragment;
import com.galdatro.reader.ui.profile.KNewComerFragment;

import java.util.ArrayList;
import java.util.List;

public class KWelfareActivity extends SuperActivity {

    /**
     * Serves mTabContents by index; both fragments are created once in OnCreateUIView.
     */
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mTabContents;

    @BindView(R.id.lab_rank)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, KWelfareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {

    }

    @Override
    public void OnInitToolBar() {
        setupToobar(getResources().getString(R.string.str_weal_center));
    }

    @Override
    public void OnModelData() {

    }

    @Override
    public void OnCreateUIView() {
        FirebaseConfigManager.instance().fetchFirebaseRemoteConfig(this);
        // The first tab is added already selected, so it matches the pager's start page; tab order
        // must match the fragment order below.
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.string_every_day_task)), true);
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.string_new_user_weal)));
        mTabContents = new ArrayList<>();
        KCheckInFragment mKCheckInFragment = new KCheckInFragment();
        KNewComerFragment mKNewComerFragment = new KNewComerFragment();
        mTabContents.add(mKCheckInFragment);
        mTabContents.add(mKNewComerFragment);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };
        // setOnPageChangeListener holds a single listener and replaces any set before.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // getTabAt returns null for an index with no tab, so the tab count must cover
                // every page index.
                mTabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Bundle extras = getIntent().getExtras();
        // Without extras, or without the flag, the pager stays on the first tab.
        if (null != extras) {
            boolean isShowNewComers = extras.getBoolean("fromBookStore");
            if (isShowNewComers) {
                // The delayed switch runs after the adapter is set and setCurrentItem(0) below, so
                // the pager lands on index 1 about 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(1);

                    }
                }, 500);
            }

        }
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both fragments alive whichever one is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
    }
}
