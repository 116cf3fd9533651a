/*
 * Checks that FirebaseConfigManager records a fetch time and skips a second fetch made right after
 * the first. It also checks that, with no remote config yet, ADataSpModel serves the local ads
 * config: its reward-coins space starts with a reward layout, and it lists three VIP entries.
 */
package com.galdatro.reader.ads;

import android.app.Activity;

import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.utils.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteAdConfigTest {

    @Test
    public void remoteFetchIsGatedAndUntilOneArrivesTheLocalConfigServes() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseConfigManager.instance().fetchFirebaseRemoteConfig(activity);
        long fetched = SharedUtil.getInstance().getLong(AppConstants.lastFetchFireBaseTime, 0);
        assertTrue(fetched > 0);
        // The short sleep ensures that a second fetch, had it run, would store a later time. An
        // unchanged value therefore shows that the fetch was skipped.
        Thread.sleep(5);
        FirebaseConfigManager.instance().fetchFirebaseRemoteConfig(activity);
        assertEquals(fetched, SharedUtil.getInstance().getLong(AppConstants.lastFetchFireBaseTime, 0));

        AConfig config = ADataSpModel.instance().getAdsConfigData();
        assertEquals("reward", config.getAdSpace().get(AppConstants.appRewardCoins).geAdPlatforms().get(0).getLayoutType());
        assertEquals(3, config.geVipList().size());
    }
}
