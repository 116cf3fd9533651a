package com.galdatro.reader.ui.reader;

import com.galdatro.reader.utils.SharedUtil;

/**
 * The reader's settings, kept in the preferences.
 */
public class ReadSettingUtils {

    private static volatile ReadSettingUtils sInstance;

    public static ReadSettingUtils getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingUtils.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * The night mode DeerApplication applies at start.
     */
    public boolean isNightMode() {
        return SharedUtil.getInstance().getBoolean("isNight", false);
    }

    /**
     * Whether the user has made a first chapter order.
     */
    public boolean getNewUserOrder() {
        return SharedUtil.getInstance().getBoolean("newUserOrder", false);
    }

    public void setNewUserOrder(boolean ordered) {
        SharedUtil.getInstance().putBoolean("newUserOrder", ordered);
    }
}
