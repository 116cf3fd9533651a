package com.galdatro.reader.ui.reader;

import com.galdatro.reader.utils.ScreenUtils;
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

    public void setNightMode(boolean night) {
        SharedUtil.getInstance().putBoolean("isNight", night);
    }

    /**
     * The page-turn effect; the settings screen's flip-style choice writes the same key.
     */
    public PageMode getPageMode() {
        return PageMode.values()[SharedUtil.getInstance().getInt("shared_read_mode", 0)];
    }

    public void setPageMode(PageMode mode) {
        SharedUtil.getInstance().putInt("shared_read_mode", mode.ordinal());
    }

    /**
     * The day colours of the page (night mode draws with PageStyle.NIGHT instead).
     */
    public PageStyle getPageStyle() {
        return PageStyle.values()[SharedUtil.getInstance().getInt("shared_read_bg", 0)];
    }

    public void setPageStyle(PageStyle style) {
        SharedUtil.getInstance().putInt("shared_read_bg", style.ordinal());
    }

    /**
     * The text size in pixels.
     */
    public int getTextSize() {
        return SharedUtil.getInstance().getInt("shared_read_text_size", ScreenUtils.dpToPx(18));
    }

    public void setTextSize(int size) {
        SharedUtil.getInstance().putInt("shared_read_text_size", size);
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
