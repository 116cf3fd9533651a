/*
 * Reads system display metrics, so no Context is needed. dpToPx rounds: 18 dp at density 2.75
 * gives 49.5, which becomes 50.
 */
package com.galdatro.reader.utils;

import android.content.res.Resources;

/**
 * Screen sizes from the system display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
