package com.galdatro.reader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NovelDateUtils {
    /**
     * 根据指定格式，将传入的时间转化为相应字符串
     *
     * @param format 时间格式 String 比如说 yyyy-MM-dd
     * @param date   待转换的时间
     * @return 返回指定格式的时间String
     */
    public static String formatTime(String format, String date) {
        // 判断传入日期是为 ""
        if (date == null || date.length() == 0) {
            return "";
        }

        // The date string must hold epoch milliseconds. A non-numeric value returns null, while a
        // null or empty one returns "".
        try {
            Date aDate = new Date(Long.parseLong(date));
            // 转化为指定格式的String
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            return formatter.format(aDate);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
