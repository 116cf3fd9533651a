/*
 * Sets up app-wide services in onCreate: the Facebook SDK app id and automatic event logging,
 * Firebase Analytics collection, the Dagger component, utilities, shared preferences, the
 * night-mode setting and LiveEventBus. The instance is kept in a static field, so getInstance and
 * getContext return it, and both return null if called before onCreate. initNightMode reads
 * preferences, so initPrefs must run before it.
 */
package com.galdatro.reader;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerAppComponent;
import com.galdatro.reader.network.module.DeerApiModule;
import com.galdatro.reader.network.module.NAppModule;
import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.SharedUtil;

public class DeerApplication extends MultiDexApplication {

    private static DeerApplication sInstance;
    public FirebaseAnalytics mFirebaseAnalytics;
    private AppComponent appComponent;
    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_app_id));
        FacebookSdk.setAutoLogAppEventsEnabled(true);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

        // This is set before the init calls below, so any of them that use getInstance or
        // getContext get this instance rather than null.
        sInstance = this;

        initCompoent();
        DeerUtils.init(this);
        initPrefs();
        initNightMode();
        // lifecycleObserverAlwaysActive lets lifecycle-bound observers receive events even while
        // inactive. autoClear(false) keeps channel data after the last observer is removed.
        LiveEventBus
                .config()
                .setContext(this)
                .lifecycleObserverAlwaysActive(true)
                .autoClear(false);
    }

    public static DeerApplication getInstance() {
        return sInstance;
    }

    private void initCompoent() {

       appComponent = DaggerAppComponent.builder()
                .deerApiModule(new DeerApiModule())
                .nAppModule(new NAppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getContext() {
        return sInstance;
    }


    protected void initPrefs() {
        // The preferences file is named after the package plus "_pref", for example
        // com.galdatro.reader_pref.
        SharedUtil.init(getApplicationContext(), getPackageName() + "_pref", Context.MODE_MULTI_PROCESS);
    }

    protected void initNightMode() {
        // A missing isNight key falls back to false, so the app uses day mode unless night mode
        // was saved.
        boolean isNight = SharedUtil.getInstance().getBoolean("isNight", false);
        if (isNight) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }


}
