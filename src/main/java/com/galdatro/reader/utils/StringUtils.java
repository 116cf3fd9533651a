/*
 * Text helpers for the reader UI: cache-key joining, timestamp and relative-time formatting,
 * half-width to full-width symbol mapping, compact count formatting, and Chinese script conversion
 * through ChineseConverter. The count formatter and the three converters branch on
 * UsersParamModel.isZH(). When it is false, the converters return their input unchanged and counts
 * use K/M suffixes. convertCC reads the chosen conversion type through SharedUtil, so
 * SharedUtil.init must have run before it is called.
 */
package com.galdatro.reader.utils;

import android.content.Context;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.model.UsersParamModel;
import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {
    /**
     * 字符串生成ACache Key
     *
     * @param key 需要添加进缓存Key的变量
     */
    public static String creatAcacheKey(Object... key) {
        // Each item is prefixed with a dash, and replaceFirst drops only the leading dash.
        // Example: ("book", 12, null) gives "book-12-null", and no items give "".
        String acacheKey = "";
        for (Object keyItem : key)
            acacheKey += "-" + keyItem;
        return acacheKey.replaceFirst("-", "");
    }

    public static String dateConvert(long datetime, String dataFormat) {
        // Zero is treated as "no time" and yields an empty string rather than the epoch date.
        if (datetime == 0)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
        return sdf.format(new Date(datetime));
    }

    /**
     * 把时间转换成本地文字格式显示
     */
    public static String dateConvert(String strDate, String dataFormat, Context context) {
        // Parses strDate with dataFormat and measures its distance from now in whole seconds,
        // minutes, hours and days. If parsing fails, the trace is printed and "" is returned.
        SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
        Calendar cal = Calendar.getInstance();
        try {
            // 将给定的日期字符串转换为日期
            Date date = sdf.parse(strDate);
            // Now is read before cal is moved to the parsed date, so afterwards cal reports the
            // parsed date's own hour.
            long time = cal.getTimeInMillis();
            cal.setTime(date);
            long lastTime = time - date.getTime();
            // The absolute value makes a future date measure the same as a past one. Example: 90
            // minutes ago gives lastTime 5400, mInterval 90, hInterval 1 and dInterval 0.
            lastTime = Math.abs(lastTime / 1000);
            long mInterval = lastTime / 60;
            long hInterval = mInterval / 60;
            long dInterval = hInterval / 24;
            // Calendar.HOUR_OF_DAY is the 24-hour field, so only the midnight hour lands here and
            // shows only today, yesterday or the date.
            if (cal.get(Calendar.HOUR_OF_DAY) == 0) {
                if (dInterval == 0) {
                    return context.getResources().getString(R.string.date_today);
                } else if (dInterval < 2) {
                    return context.getResources().getString(R.string.date_yesterday);
                } else {
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                    return dayFormat.format(date);
                }
            } else {
                // Example: 5400 s fails the first two tests and returns "1" followed by the hour
                // string. 30 hours gives dInterval 1 and the yesterday string, and 50 hours gives
                // the yyyy-MM-dd date. Days are counted as 24-hour spans, not calendar days.
                if (lastTime < 60) {
                    return lastTime + context.getResources().getString(R.string.date_second);
                } else if (mInterval < 60) {
                    return mInterval + " " + context.getResources().getString(R.string.date_minute);
                } else if (hInterval < 24) {
                    return hInterval + " " + context.getResources().getString(R.string.date_hour);
                } else if (dInterval < 2) {
                    return context.getResources().getString(R.string.date_yesterday);
                } else {
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                    return dayFormat.format(date);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 半角转全角
     */
    public static String halfToFull(String QJStr) {
        // Maps the ASCII space (32) to the ideographic space 12288. Every other printable ASCII
        // character that is not a letter or digit is shifted by 65248 to its full-width form; all
        // other characters are kept. Example: '!' (33) becomes 65281. A null argument throws
        // NullPointerException.
        char[] c = QJStr.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32)// 半角空格
            {
                c[i] = (char) 12288;
                continue;
            }
            if (!Character.isLetterOrDigit(c[i])
                    && (c[i] > 32 && c[i] < 127))
            {
                c[i] = (char) (c[i] + 65248); // 加上偏移量
            }
        }
        return new String(c);
    }

    /**
     * Non-positive input gives "0". Values below one million are divided by 1000 and get the
     * suffix K; values from one million up are divided by 1,000,000 and get M. Example: 1500 gives
     * "1.5K", 2000 gives "2K", and 999 gives 0.999, which rounds to "1.0K".
     */
    public static String formatKMNumber(long number, Context context) {
        if (UsersParamModel.getInstance().isZH()) {
            return formatZHNumber(number, context);
        }
        if (number <= 0) {
            return "0";
        }
        int mod = (int) (1 * 1000000);
        int unit = 1000;
        // Float division, so the value is only float-precise before rounding to one decimal.
        double baseNum = number / (float) unit;
        String postfix = "K";
        if ((number / mod) > 0) {
            baseNum = (number / (float) mod);
            postfix = "M";
        }
        float floatNum = new BigDecimal(baseNum)
                .setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // The integer form is used only when the value is whole.
        if (baseNum == (long) baseNum)
            return String.format("%d%s", (int) baseNum, postfix);
        else
            return String.format("%.1f%s", floatNum, postfix);
    }

    /**
     * Counts below 10000 are shown in full. Larger counts are divided by 10000, shown with one
     * rounded decimal unless the result is whole, and followed by the qianfang_wan string.
     * Example: 25000 gives "2.5" plus that string, and 30000 gives "3" plus it.
     */
    public static String formatZHNumber(long number, Context context) {
        if (number <= 0) {
            return "0";
        }
        if (number < 10000) {
            return number + "";
        }
        float wan = number / 10000F;
        float result1 = BigDecimal.valueOf(wan)
                .setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        if (wan == (long) wan) {
            return String.format("%d", (int) wan) + context.getResources().getString(R.string.qianfang_wan);
        } else
            return String.format("%.1f", result1) + context.getResources().getString(R.string.qianfang_wan);
    }

    public static String formatLNumber(String number) {
        return " " + number;
    }

    /**
     * The stored "shared_read_convert_type" selects the conversion. With nothing stored, the
     * default is 3, or 7 (T2S) when I18NUtils reports language type 3. Type 0 returns the input
     * unchanged; 3 and any unlisted type keep the initial S2T. Null or empty input gives "",
     * unless isZH() is false, in which case the input is returned as it is, null included. The
     * method is synchronized on the class, so it never runs at the same time as S2T or T2S.
     */
    public synchronized static String convertCC(String input, Context context) {
        if(!UsersParamModel.getInstance().isZH()){
            return input;
        }
        int defaultType = 3;
        ConversionType conversionType = ConversionType.S2T;
        if (I18NUtils.getLanguageType(context) == 3) {
            defaultType = 7;
        }
        int type = SharedUtil.getInstance().getInt("shared_read_convert_type", defaultType);
        if (input == null || input.length() == 0)
            return "";
        switch (type) {
            case 1:
                conversionType = ConversionType.TW2SP;
                break;
            case 4:
                conversionType = ConversionType.S2TW;
                break;
            case 5:
                conversionType = ConversionType.S2TWP;
                break;
            case 8:
                conversionType = ConversionType.T2TW;
                break;
            case 9:
                conversionType = ConversionType.TW2S;
                break;
            case 2:
                conversionType = ConversionType.S2HK;
                break;
            case 6:
                conversionType = ConversionType.T2HK;
                break;
            case 10:
                conversionType = ConversionType.HK2S;
                break;
            case 7:
                conversionType = ConversionType.T2S;
                break;
            case 0:
                return input;
        }
        return ChineseConverter.convert(input, conversionType,
                context);
    }

    /**
     * Returns the input unconverted when I18NUtils reports language type 3, the same type for
     * which convertCC defaults to T2S. Otherwise it converts with S2T using the application
     * context.
     */
    public synchronized static String S2T(String input) {
        if(!UsersParamModel.getInstance().isZH()){
            return input;
        }
        Context context = DeerApplication.getInstance();
        if (I18NUtils.getLanguageType(context) == 3) {
            return input;
        }
        if (input == null || input.length() == 0)
            return "";
        return ChineseConverter.convert(input, ConversionType.S2T,
                context);
    }

    /**
     * Unlike S2T, there is no language-type check: whenever isZH() is true, non-empty input is
     * always converted.
     */
    public synchronized static String T2S(String input) {
        if(!UsersParamModel.getInstance().isZH()){
            return input;
        }
        if (input == null || input.length() == 0)
            return "";
        return ChineseConverter.convert(input, ConversionType.T2S,
                DeerApplication.getInstance());
    }
}
