/*
 * Tests StringUtils: formatKMNumber with K and M for English and the wan unit for Chinese, and
 * dateConvert turning a timestamp into "yesterday", a bare day, or an empty string for bad input.
 */
package com.galdatro.reader.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import com.galdatro.reader.R;
import com.galdatro.reader.model.UsersParamModel;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    private Context context;

    @Before
    public void initPrefs() {
        context = RuntimeEnvironment.getApplication();
        // SharedUtil is initialised before each test, before the language is set through
        // UsersParamModel.
        SharedUtil.init(context, "test_pref", Context.MODE_PRIVATE);
    }

    @Test
    public void countsUseKAndMOrTenThousandsByLanguage() {
        // In English, counts show one decimal in thousands and millions: 1234 / 1000 = 1.234 shows
        // as "1.2K", while an exact 3000 drops the decimal to "3K".
        UsersParamModel.getInstance().setLang("en");
        assertEquals("0", StringUtils.formatKMNumber(0, context));
        assertEquals("3K", StringUtils.formatKMNumber(3000, context));
        assertEquals("1.2K", StringUtils.formatKMNumber(1234, context));
        assertEquals("18.2K", StringUtils.formatKMNumber(18200, context));
        assertEquals("1.2M", StringUtils.formatKMNumber(1234567, context));
        // In Chinese, counts below 10,000 stay whole, and 12345 / 10,000 = 1.2345 shows as "1.2"
        // followed by the wan string.
        UsersParamModel.getInstance().setLang("zh");
        String wan = context.getString(R.string.qianfang_wan);
        assertEquals("9999", StringUtils.formatKMNumber(9999, context));
        assertEquals("3" + wan, StringUtils.formatKMNumber(30000, context));
        assertEquals("1.2" + wan, StringUtils.formatKMNumber(12345, context));
        assertEquals("1.2" + wan, StringUtils.formatKMNumber(12000, context));
    }

    @Test
    public void datesReadAsYesterdayOrTheDay() {
        String format = "yyyy-MM-dd HH:mm:ss";
        long now = System.currentTimeMillis();
        // A time 30 hours earlier is expected to read as yesterday, and one three days earlier as
        // its bare yyyy-MM-dd day.
        String yesterday = new SimpleDateFormat(format).format(new Date(now - 30 * 3600 * 1000L));
        assertEquals(context.getString(R.string.date_yesterday), StringUtils.dateConvert(yesterday, format, context));
        Date threeDaysAgo = new Date(now - 3 * 24 * 3600 * 1000L);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(threeDaysAgo),
                StringUtils.dateConvert(new SimpleDateFormat(format).format(threeDaysAgo), format, context));
        String todayAtNoon = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)) + " 12:30:00";
        assertNotEquals("only the midnight hour reads as a bare day", context.getString(R.string.date_today),
                StringUtils.dateConvert(todayAtNoon, format, context));
        assertEquals("", StringUtils.dateConvert("not a date", format, context));
        // The numeric overload gives an empty string for a zero time.
        assertEquals("", StringUtils.dateConvert(0, "yyyy-MM-dd"));
    }
}
