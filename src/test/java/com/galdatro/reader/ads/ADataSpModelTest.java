/*
 * Checks the order of getCMake's sources. It returns an empty string with nothing stored, then
 * "-2" once an ads config with subVersions 99 is stored under ADS_CONFIG_SP, and finally the
 * stored APPLINK_BOOKID, "1024", which takes precedence over the config.
 */
package com.galdatro.reader.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.SharedUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ADataSpModelTest {
    @Test
    public void channelHeaderComesFromTheAppLinkBookElseTheConfig() {
        DeerUtils.init(RuntimeEnvironment.getApplication());
        // Both utils are initialised first because the model's answers change with the values
        // stored through SharedUtil.
        SharedUtil.init(RuntimeEnvironment.getApplication(), "test_pref", Context.MODE_PRIVATE);
        ADataSpModel model = ADataSpModel.instance();
        assertEquals("", model.getCMake());
        SharedUtil.getInstance().putString(AppConstants.ADS_CONFIG_SP, "{\"subVersions\":99}");
        assertEquals("-2", model.getCMake());
        SharedUtil.getInstance().putString("APPLINK_BOOKID", "1024");
        assertEquals("1024", model.getCMake());
    }
}
