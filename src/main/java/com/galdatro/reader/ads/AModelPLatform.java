/*
 * One ad platform entry inside an ad space. It holds the network type, the layout type, a
 * proportion, a refresh interval in seconds, the unit id and a next-ad flag. ASuperInterstitial
 * reads these to choose a platform, build an ad and work out how long a loaded ad stays fresh.
 */
package com.galdatro.reader.ads;

import java.io.Serializable;

/**
 * 广告model
 */

public class AModelPLatform implements Serializable {

    private String adType; //广告platform 类型 fb、 adx、 admob
    private boolean nextAdEnable; //是否显示下一个广告

    private String layoutType; //广告类型 reward、 interstitial

    /**
     * In createAds, a value of 0 disables the entry. On the first of two entries it is the percent
     * chance of choosing that entry: 30 picks it when a random 0–99 is below 30.
     */
    private int platformProportion;//平台的比例
    /**
     * Seconds; getCacheTime multiplies this by 1000 to get the cache lifetime in milliseconds.
     */
    private int platformIntervals;
    /**
     * Ad unit id handed to the ad network when the ad is built or loaded.
     */
    private String platformId;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public boolean getNextAdEnable() {
        return nextAdEnable;
    }

    public void setNextAdEnable(boolean nextAdEnable) {
        this.nextAdEnable = nextAdEnable;
    }

    public int getPlatformProportion() {
        return platformProportion;
    }

    public void setPlatformProportion(int platformProportion) {
        this.platformProportion = platformProportion;
    }


    public int getPlatformIntervals() {
        return platformIntervals;
    }

    public void setPlatformIntervals(int platformIntervals) {
        this.platformIntervals = platformIntervals;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

}
