/*
 * Tests NovelDateUtils.formatTime: a string of epoch milliseconds is formatted by the pattern,
 * empty or null text gives an empty string, and other text gives null.
 */
package com.galdatro.reader.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

public class NovelDateUtilsTest {
    @Test
    public void formatsEpochMillisAndRejectsOtherText() {
        long millis = 1_600_000_000_000L;
        // The expected text uses the same pattern in the default time zone, so the check holds in
        // any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis)),
                NovelDateUtils.formatTime("yyyy-MM-dd", String.valueOf(millis)));
        assertEquals("", NovelDateUtils.formatTime("yyyy-MM-dd", ""));
        assertEquals("", NovelDateUtils.formatTime("yyyy-MM-dd", null));
        assertNull(NovelDateUtils.formatTime("yyyy-MM-dd", "yesterday"));
    }
}
