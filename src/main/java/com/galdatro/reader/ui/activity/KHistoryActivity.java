/*
 * Hosts the reading-history list as the only page of a view pager. The fragment list is built once
 * in OnCreateUIView and backs the pager adapter. Each time the screen resumes, it asks
 * MEventManager to refresh the collection list.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.MEventManager;
import com.galdatro.reader.ui.bookshelf.KHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class KHistoryActivity extends SuperActivity {
    /**
     * Launches this screen from any Context by explicit class, with no extras.
     */
    public static void startActivity(Context mContext){
        Intent i = new Intent(mContext,KHistoryActivity.class);
        mContext.startActivity(i);
    }

    @BindView(R.id.vp_fragment)
    ViewPager mViewPager;

    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;

    @Override
    public int OnGetLayoutId() {
        return R.layout.k_activity_history_viewpager;
    }

    @Override
    public void OnInitToolBar() {
        //初始化toolbar
        setupToobar(getResources().getString(R.string.nb_mine_history));
    }

    @Override
    public void OnModelData() {

    }

    /**
     * Delegates to MEventManager.refreshColletList; it runs on every resume.
     */
    public void pullSyncBookShelf(){
        MEventManager.refreshColletList();
    }
    @Override
    public void OnCreateUIView() {
        mTabContents = new ArrayList<Fragment>();
        mTabContents.add(new KHistoryFragment());

        // The adapter reads count and items straight from mTabContents, so the pager shows exactly
        // the fragments in that list, here one.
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
        mViewPager.setAdapter(mAdapter);
        // ViewPager raises limits below 1 to 1, so 0 acts as 1 here.
        mViewPager.setOffscreenPageLimit(0);
        // All three callbacks are empty, so page changes cause no extra action.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // It runs after super.onResume on every return to the foreground, not only on the first
        // start.
        pullSyncBookShelf();
    }

    @Override
    protected void OnSetupComponent(AppComponent mAppComponent) {

    }


}
