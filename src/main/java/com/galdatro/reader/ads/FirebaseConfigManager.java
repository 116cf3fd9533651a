/*
 * Pulls remote config from Firebase and saves the ads config JSON string into shared preferences
 * under ADS_CONFIG_SP, where ADataSpModel reads it. The single instance sets a minimum fetch
 * interval of 3600 seconds when it is built. fetchFirebaseRemoteConfig adds its own throttle
 * through a saved timestamp, and it always skips the fetch while that window is open. After the
 * first successful fetch ever, it posts an event asking the home screen to refresh.
 */
package com.galdatro.reader.ads;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.utils.SharedUtil;

/**
 * 拉远程配置
 */

public class FirebaseConfigManager {

    /**
     * volatile makes the double-checked locking in instance() publish a fully built object.
     */
    private static volatile FirebaseConfigManager instance;

    FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static FirebaseConfigManager instance() {
        if (instance == null) {
            synchronized (FirebaseConfigManager.class) {
                if (instance == null)
                    instance = new FirebaseConfigManager();
            }
        }
        return instance;

    }

    private FirebaseConfigManager() {
        init();
    }

    private void init() {
        //初始化
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        // Applied asynchronously, so the interval may not be in effect yet for a fetch made right
        // away.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    /**
     * The Activity scopes the completion listener: Play Services drops it when the activity stops,
     * so a result that arrives later is not saved.
     */
    public void fetchFirebaseRemoteConfig(final Activity act) {
        if (mFirebaseRemoteConfig == null) {
            init();
        }
        // With no saved value the default is 0, so the elapsed time is the whole current epoch
        // time.
        long lastTimeStamp = SharedUtil.getInstance().getLong(AppConstants.lastFetchFireBaseTime, 0);
        long time = System.currentTimeMillis();
        if ((time - lastTimeStamp) > AppConstants.sixtyMinuteTime) {
            //60分钟进行一次缓存
            SharedUtil.getInstance().putLong(AppConstants.lastFetchFireBaseTime, System.currentTimeMillis());
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(act, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                // Firebase returns an empty string for a missing key; that empty
                                // value is stored, and ADataSpModel then falls back to the local
                                // asset.
                                String json = mFirebaseRemoteConfig.getString(AppConstants.ADS_CONFIG_KEY);
                                SharedUtil.getInstance().putString(AppConstants.ADS_CONFIG_SP, json);

                                // The flag defaults to true and is set to false before posting, so
                                // the refresh event goes out once, after the first successful
                                // fetch.
                                if (SharedUtil.getInstance().getBoolean(AppConstants.FirstFetchFire, true)) {
                                    SharedUtil.getInstance().putBoolean(AppConstants.FirstFetchFire, false);
                                    LiveEventBus.get("EVENT_UPDATE_HOME_PULL_REFRESH").post("");
                                }

                            }
                        }
                    });
        }
    }


}
