/*
 * Stand-in for android-opencc's ConversionType (android-opencc is not served here, and its native
 * library would not load under Robolectric): the Chinese script conversions the app asks for.
 * S simplified, T traditional, TW Taiwan, HK Hong Kong; P also converts Taiwanese phrases.
 */
package com.zqc.opencc.android.lib;

public enum ConversionType {
    S2T, T2S, S2TW, S2TWP, T2TW, TW2S, TW2SP, S2HK, T2HK, HK2S
}
