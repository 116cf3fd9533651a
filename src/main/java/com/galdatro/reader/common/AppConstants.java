/*
 * Holds app-wide keys and durations as public static fields: three subscription product codes,
 * keys and a file name for ad configuration, a timestamp key, two cache lifetimes in milliseconds,
 * and some string keys. None of the fields is final, so any code can reassign them at runtime.
 */
package com.galdatro.reader.common;

import android.graphics.Color;

/**
 * 常量
 */
public class AppConstants {

    /*订阅码*/
    public static String Product_Full_Weekly = "com.deereader.discount.android.week";  // 周度订阅
    public static String Product_Full_Monthly = "com.deereader.discount.android.month";  // 月度订阅
    public static String Product_Full_Yearly = "com.deereader.discount.android.year";  // 年度订阅

    /**
     * 通用
     */
    // 广告用
    public static String ADS_CONFIG_KEY = "android_adsConfig";
    public static String ADS_LOCAL_CONFIG = "utilConfig.json";
    public static String ADS_CONFIG_SP = "adsConfigSP";
    public static String appRewardCoins = "appRewardCoins";
    public static String appInterstitialRead = "appInterstitialRead";
    public static String appBanner = "appBanner";
    // 上次拉取FireBase 缓存 时间
    public static String lastFetchFireBaseTime = "lastFetchFireBaseTime";
    // 内存中缓存时长 2个小时
    public static long sixtyMinuteTime = 60 * 60 * 1000L * 2;
    // 首页 缓存时间 4个小时
    public static long homeTabMinuteTime = 60 * 60 * 1000L * 4;

    public static String FM_BOOKID = "bookid";
    public static String FM_BOOKID_POP = "bookid_pop";
    public static String FirstFetchFire = "FirstFetchFire";

    // 七种颜色，结果未保存
    static {
        Color.parseColor("#90C5F0");
        Color.parseColor("#91CED5"); // 靛青
        Color.parseColor("#F88F55"); // 橙
        Color.parseColor("#C0AFD0"); // 紫
        Color.parseColor("#E78F8F"); // 红
        Color.parseColor("#67CCB7"); // 绿
        Color.parseColor("#F6BC7E"); // 黄
    }
}
