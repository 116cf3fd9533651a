package com.galdatro.reader.utils;

import android.content.Context;

/**
 * Display forms of counts and times.
 */
public class FormatUtils {

    /**
     * Word count in the K/M (or ten-thousand) form of StringUtils.formatKMNumber.
     */
    public static String formatWordCount(int wordCount, Context context) {
        return StringUtils.formatKMNumber(wordCount, context);
    }

    /**
     * An epoch-millisecond text as "x minutes", "today", a date..., or "" when it is empty.
     */
    public static String getDescriptionTimeFromDateString(String millis) {
        String date = NovelDateUtils.formatTime("yyyy-MM-dd HH:mm", millis);
        if (date == null || date.isEmpty()) {
            return "";
        }
        return StringUtils.dateConvert(date, "yyyy-MM-dd HH:mm", DeerUtils.getAppContext());
    }
}
