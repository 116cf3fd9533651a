/*
 * Splash screen that hides the system bars, starts the Google Mobile Ads, Audience Network and
 * Crashlytics SDKs, applies the saved locale, records the first launch time and stores a book id
 * pushed in a Firebase message. After 200 ms it opens the language screen on the first run and
 * MainActivity on later runs. If the home-screen icon is tapped while the app already has a task,
 * this splash finishes at once. toHome is guarded by flag so it navigates at most once, and
 * onDestroy sets that flag and removes the pending runnable so a destroyed splash never navigates.
 */
package com.galdatro.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.utils.I18NUtils;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;

import java.util.Calendar;
import java.util.Set;

public class KSplashActivity extends SuperActivity {


    @BindView(R.id.fl_root)
    FrameLayout fl_root;
    private Runnable runnable;
    /**
     * Becomes true on the first toHome call or in onDestroy; after that, toHome does nothing.
     */
    private boolean flag = false;

    @Override
    public void PreHandleParam() {
        super.PreHandleParam();
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        /*
         * Initialize the Google Mobile Ads SDK.
         */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        /*
         * 初始化广告
         * */
        new Handler().post(() -> {
            AudienceNetworkAds.initialize(KSplashActivity.this);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        });

        //切换语言
        I18NUtils.setLocale(this);
    }

    @Override
    public void OnCreateUIView() {

        /** 判断是不是启动的第一个Activity */
        if (!this.isTaskRoot()) { // 不是stackRoot且由桌面图标启动时finish掉
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Only a MAIN plus LAUNCHER intent counts: the icon was tapped while the app
                // already had a task, so this extra splash is dropped and no navigation runnable
                // is posted.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }


        runnable = new Runnable() {
            @Override
            public void run() {
                toHome();
            }
        };
        // Posting on the root view delays navigation by 200 ms; the runnable is kept in a field so
        // onDestroy can remove it.
        fl_root.postDelayed(runnable, 200);

    }

    private synchronized void toHome() {
        if (!flag) {
            flag = true;

            // A false value, including the default when the key is absent, marks the first run; it
            // is written as true right away, so every later launch takes the MainActivity branch.
            boolean isNewUser = SharedUtil.getInstance().getBoolean("DEFAULT_NEW_USER", false);

            if(!isNewUser){
                SharedUtil.getInstance().putBoolean("DEFAULT_NEW_USER",true);
            }
            if (!isNewUser) {
                startActivity(new Intent(this, KLangChangeActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }

            // Finishing removes the splash from the back stack, so pressing back on the next
            // screen does not return here.
            finish();
        }
    }


    /*
     * 处理Firebase云消息携带的数据
     * */
    public void ToFirebaseMessage() {
        /*接收推送的消息*/
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Display the content of the notification data
             Set<String> keys = getIntent().getExtras().keySet();

            for (String key : keys) {
                LogUtils.d("MainActivity", key + " == " + getIntent().getExtras().get(key));
            }


            // A book id in the push extras is kept in shared preferences under FM_BOOKID_POP; if
            // the id is missing, any stored value is left untouched.
            String fm_book = extras.getString(AppConstants.FM_BOOKID);
            if (fm_book != null) {
                SharedUtil.getInstance().putString(AppConstants.FM_BOOKID_POP, fm_book);
            }
        } else {
            LogUtils.d("MainActivity", "Intent是空");
        }

    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.a_splash;
    }

    @Override
    public void OnInitToolBar() {

    }

    @Override
    public void OnModelData() {

        // 记录首次启动时间
        if (SharedUtil.getInstance().getLong("FRIST_TIME", -1L) == -1L) {
            SharedUtil.getInstance().putLong("FRIST_TIME", Calendar.getInstance().getTimeInMillis());
        }

        ToFirebaseMessage();
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable cancels the delayed navigation, and flag makes any later
        // toHome call return without starting an activity.
        flag = true;
        fl_root.removeCallbacks(runnable);
    }



}
