/*
 * Stand-in for android-opencc's ChineseConverter (android-opencc is not served here, and its
 * native library would not load under Robolectric). It hands the conversion on to the pure-Java
 * opencc4j: ZhConverterUtil for standard simplified/traditional, ZhTwConverterUtil for Taiwan.
 * opencc4j has no Hong Kong tables, so the HK conversions use standard traditional.
 */
package com.zqc.opencc.android.lib;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

public class ChineseConverter {

    private ChineseConverter() {
    }

    /** The context is not needed: opencc4j reads its tables from its own jar. */
    public static String convert(String text, ConversionType conversionType, Context context) {
        switch (conversionType) {
            case S2TW:
            case S2TWP:
                return ZhTwConverterUtil.toTraditional(text);
            case T2TW:
                // opencc4j's Taiwan tables start from simplified text
                return ZhTwConverterUtil.toTraditional(ZhConverterUtil.toSimple(text));
            case TW2S:
            case TW2SP:
                return ZhTwConverterUtil.toSimple(text);
            case T2S:
            case HK2S:
                return ZhConverterUtil.toSimple(text);
            default:
                return ZhConverterUtil.toTraditional(text);
        }
    }
}
