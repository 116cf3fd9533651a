package com.galdatro.reader.utils;

/**
 * When the daily check-in popup was last offered, per day key. Same form as ReadTimeUtils, but
 * its keys live apart ("checkIn" prefix) so they never mix with the reading time of that day.
 */
public class KCheckInSPUtil {
    private static KCheckInSPUtil instance;

    private KCheckInSPUtil() {
    }

    public synchronized static KCheckInSPUtil getInstance() {
        if (instance == null)
            instance = new KCheckInSPUtil();
        return instance;
    }

    public long getLong(String key, long defaultValue) {
        return SharedUtil.getInstance().getLong("checkIn" + key, defaultValue);
    }

    public void remove(String key) {
        SharedUtil.getInstance().remove("checkIn" + key);
    }

    public void putLong(String key, long value) {
        SharedUtil.getInstance().putLong("checkIn" + key, value);
    }
}
