/*
 * Stand-in for youth Banner 1.4's BannerConfig (banner 1.4 is not served here): the banner
 * styles and indicator positions the app passes to Banner as numbers.
 */
package com.youth.banner;

public final class BannerConfig {

    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private BannerConfig() {
    }
}
