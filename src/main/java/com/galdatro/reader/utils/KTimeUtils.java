/*
 * Builds day keys from the local calendar: today's or yesterday's midnight in epoch milliseconds,
 * as text.
 */
package com.galdatro.reader.utils;

import java.util.Calendar;

/**
 * Day keys: the epoch milliseconds of today's and yesterday's local midnight, as text.
 */
public class KTimeUtils {

    public static String getTodyZeroTimeMillis() {
        return zeroTimeMillis(0) + "";
    }

    public static String getLastZeroTimeMillis() {
        return zeroTimeMillis(-1) + "";
    }

    private static long zeroTimeMillis(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The day is subtracted after the time is zeroed, so Calendar rolls back across month and
        // year ends. For example, 1 March becomes the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTimeInMillis();
    }
}
