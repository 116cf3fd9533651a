/*
 * Tests that ReadTimeUtils keeps read time, ad count and gift count apart under the same key, and
 * that removeAd clears only the ad count.
 */
package com.galdatro.reader.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadTimeUtilsTest {
    @Before
    public void initPrefs() {
        // SharedUtil is initialised with the "test_pref" file before each test, before
        // ReadTimeUtils is used.
        SharedUtil.init(RuntimeEnvironment.getApplication(), "test_pref", Context.MODE_PRIVATE);
    }

    @Test
    public void readTimeAdAndGiftCountersUnderOneKeyStayApart() {
        ReadTimeUtils utils = ReadTimeUtils.getInstance();
        utils.putLong("task", 90L);
        utils.putAdInt("task", 2);
        utils.putGiftsInt("task", 5);
        assertEquals(90L, utils.getLong("task", 0));
        assertEquals(2, utils.getAdInt("task", 0));
        assertEquals(5, utils.getGiftsInt("task", 0));
        // After removeAd, the ad count falls back to its default 0, while read time 90 stays.
        utils.removeAd("task");
        assertEquals(0, utils.getAdInt("task", 0));
        assertEquals(90L, utils.getLong("task", 0));
    }
}
