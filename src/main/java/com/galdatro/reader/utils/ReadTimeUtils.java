/*
 * Stores reading-time longs and ad and gift counters in SharedUtil's preferences, under keys made
 * by appending a suffix to the caller's key. Long values get the stored LoginUid appended only
 * while the ALREADY_LOGGED_OUT flag is true. Ad and gift ints always get the fixed suffixes "Ads"
 * and "Gifts" and are not split by user. Every method goes through SharedUtil.getInstance(), so
 * SharedUtil.init must have run before any of them is called.
 */
package com.galdatro.reader.utils;

/**
 * 阅读时长记录工具类
 */
public class ReadTimeUtils {
    private static ReadTimeUtils instance;

    private ReadTimeUtils() {
    }

    /**
     * Creates the instance lazily on first call; synchronized so that concurrent first calls all
     * get the same object.
     */
    public synchronized static ReadTimeUtils getInstance() {
        if (instance == null)
            instance = new ReadTimeUtils();
        return instance;
    }


    public long getLong(String key, long defaultValue) {
        // Example: key "readTime" with the flag true and LoginUid "42" becomes "readTime42". With
        // no LoginUid stored, getString returns null and the key becomes "readTimenull". With the
        // flag false the key stays "readTime". remove and putLong build the key the same way, so
        // all three always address the same entry.
        key = key + (SharedUtil.getInstance().getBoolean("ALREADY_LOGGED_OUT", false) ? SharedUtil.getInstance().getString("LoginUid") : "");
        return SharedUtil.getInstance().getLong(key, defaultValue);
    }

    public void remove(String key) {
        key = key + (SharedUtil.getInstance().getBoolean("ALREADY_LOGGED_OUT", false) ? SharedUtil.getInstance().getString("LoginUid") : "");
        SharedUtil.getInstance().remove(key);
    }

    public void putLong(String key, long value) {
        key = key + (SharedUtil.getInstance().getBoolean("ALREADY_LOGGED_OUT", false) ? SharedUtil.getInstance().getString("LoginUid") : "");
        SharedUtil.getInstance().putLong(key, value);
    }

    public int getAdInt(String key, int defaultValue) {
        // Example: "chapter" always maps to "chapterAds", whatever the login flag says.
        key = key + "Ads";
        return SharedUtil.getInstance().getInt(key, defaultValue);
    }

    public void removeAd(String key) {
        key = key + "Ads";
        SharedUtil.getInstance().remove(key);
    }

    public void putAdInt(String key, int value) {
        key = key + "Ads";
        SharedUtil.getInstance().putInt(key, value);
    }

    public int getGiftsInt(String key, int defaultValue) {
        key = key + "Gifts";
        return SharedUtil.getInstance().getInt(key, defaultValue);
    }

    public void removeGifts(String key) {
        key = key + "Gifts";
        SharedUtil.getInstance().remove(key);
    }

    public void putGiftsInt(String key, int value) {
        key = key + "Gifts";
        SharedUtil.getInstance().putInt(key, value);
    }
}
