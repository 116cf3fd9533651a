/*
 * Shows the wallet history as three swipeable tabs: top-up records, consumption records and
 * expired records, each in its own fragment. The activity injects nothing itself. SuperActivity's
 * hooks set the layout and the toolbar title, and then build the pager. OnCreateUIView creates the
 * three fragments, hands them to a FragmentPagerAdapter and ties the TabLayout to the pager, so
 * the tab labels come from getPageTitle.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.ui.profile.KConsumeHistoryFragment;
import com.galdatro.reader.ui.profile.KExpireHistoryFragment;
import com.galdatro.reader.ui.profile.KRechargeHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet history: top-ups, spending and expired coins, one tab each.
 */
public class KRechargeHistoryActivity extends SuperActivity {

    @BindView(R.id.lab_rank)
    TabLayout mTabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager mViewPager;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, KRechargeHistoryActivity.class));
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_recharge_history;
    }

    /**
     * Each tab fragment injects its own presenter.
     */
    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
    }

    @Override
    public void OnInitToolBar() {
        setupToobar(getResources().getString(R.string.str_my_wallet));
    }

    @Override
    public void OnModelData() {
    }

    @Override
    public void OnCreateUIView() {
        // The fragments are made once here, and getItem hands out these same instances by index,
        // so their order fixes the tab order.
        final List<Fragment> tabContents = new ArrayList<>();
        tabContents.add(new KRechargeHistoryFragment());
        tabContents.add(new KConsumeHistoryFragment());
        tabContents.add(new KExpireHistoryFragment());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabContents.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are looked up by position, so they must stay in the same order as
                // tabContents.
                int[] titles = {R.string.string_my_account_chongzhijilu,
                        R.string.string_my_account_dingyuejilu, R.string.string_my_account_yishixiao};
                return getResources().getString(titles[position]);
            }
        });
        // With three pages, a limit of two keeps every tab alive, so switching tabs never
        // recreates one.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
