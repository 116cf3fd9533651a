/*
 * Abstract base activity that fixes the order of setup for subclasses: status bar styling, layout
 * inflation and setContentView, view binding, component injection, toolbar setup, data loading,
 * then UI creation. Subclasses supply the layout id and the five hooks. The night-mode flag is
 * read when the activity is created and checked again on each resume; if it has changed, the
 * default night mode is switched and the activity is rebuilt. Also provides shared helpers for the
 * toolbar title, failure toasts and view visibility.
 */
package com.galdatro.reader.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.utils.KStatusBarUtil;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.utils.ToastUtils;

/**
 * SuperActivity集Toolbar配置绑定、日夜模式切换...
 */

public abstract class SuperActivity extends AppCompatActivity {

    public Toolbar toolbar;

    /**
     * Night-mode setting as it was at creation; onResume compares the stored setting against it.
     */
    private boolean mNowMode;

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set, so status bar styling is in place before any content is
        // shown.
        PreHandleParam();

        //设置布局
        View view = getLayoutInflater().inflate(OnGetLayoutId(), null);
        setContentView(view);
        mContext = this;

        // Binding must come after setContentView, or the bound views would not be found.
        ButterKnife.bind(this);

        OnSetupComponent(DeerApplication.getInstance().getAppComponent());

        //初始化Toolbar
        toolbar = view.findViewById(R.id.toolbar);
        // OnInitToolBar runs only when the layout has a view with the toolbar id, and it runs
        // before that toolbar becomes the action bar.
        if (toolbar != null) {
            OnInitToolBar();
            setSupportActionBar(toolbar);
        }

        OnModelData();

        try {
            // Any Throwable from the subclass's UI setup is caught and logged, so the activity
            // stays open with whatever UI was built.
            OnCreateUIView();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.d("configView error!");
        }

        mNowMode = SharedUtil.getInstance().getBoolean("isNight");

        // 5.0及以下设置状态栏深色字体
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true);
            immersionBar.init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: the stored flag is true and mNowMode is false, so night mode is set to YES and
        // the activity is recreated; the new onCreate reads true into mNowMode, so the next resume
        // does not recreate it again.
        if (SharedUtil.getInstance().getBoolean("isNight", false) != mNowMode) {
            if (SharedUtil.getInstance().getBoolean("isNight", false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

            //日夜模式变化后重建界面
            recreate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up/home button closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Needs a non-null toolbar, so call it only from layouts that contain one, for example from
     * OnInitToolBar.
     */
    protected void setupToobar(String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
    }

    public void PreHandleParam() {

        KStatusBarUtil.setLightMode(this);//状态栏字体变黑
        KStatusBarUtil.setColorNoTranslucent(this
                , getResources().getColor(R.color.status_bar_color));//设置状态栏纯色不透明
    }

    //数据请求失败提示
    public static void handleDataFail(final Context context, int code) {
        // Only the token error code gets its own message; every other code, including unknown
        // ones, shows the generic network error.
        if (code == UserConstants.CODE_TOKEN) {
            ToastUtils.showToast(context.getString(R.string.token_v_error));
        } else {
            ToastUtils.showToast(context.getResources().getString(R.string.network_v_error));
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    protected abstract void OnSetupComponent(AppComponent appComponent);

    public abstract int OnGetLayoutId();

    public abstract void OnInitToolBar();

    public abstract void OnCreateUIView();

    public abstract void OnModelData();

    /**
     * A null array, an empty array and null entries are all skipped, so callers may pass views
     * that are not inflated.
     */
    protected void gone(View... v) {
        if (v != null && v.length > 0) {
            for (View view : v) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void visible(View... v) {
        if (v != null && v.length > 0) {
            for (View view : v) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
