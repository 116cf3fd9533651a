/*
 * Hosts a one-page pager that shows the shelf editing fragment, with a white status bar and an
 * empty toolbar title. The fragment list and its adapter are built in OnModelData, and
 * OnCreateUIView later gives the adapter to the pager, so OnModelData must run first. The back key
 * is handled by dispatchKeyEvent.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.just.agentweb.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.ui.bookshelf.EditReaderShelfFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout, drawable and color ids here come from the imported library's resource class, not
 * from the app's own.
 */
public class KEditBookStoreActivity extends SuperActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Holds the fragments the adapter serves by position; it has exactly one entry.
     */
    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, KEditBookStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {

    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_edit_book_store;
    }

    @Override
    public void OnInitToolBar() {
        toolbar.setLogo(R.mipmap.ic_launcher);

        // An empty title leaves only the logo in the toolbar.
        setTitle("");
        // Status bar coloring needs API level 21, so older devices keep the default color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void OnModelData() {
        mTabContents = new ArrayList<Fragment>();
        mTabContents.add(new EditReaderShelfFragment());
        // Reads the list on every call, so the page count always matches the list's size.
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
    }

    @Override
    public void OnCreateUIView() {
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // Every method of the page listener is empty, so page changes trigger nothing.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    // the back key is consumed here and closes the screen when released
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            // The down event is consumed as well, so no back handling below this method runs and
            // onBackPressed is called once, on release.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


}
