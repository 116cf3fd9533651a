/*
 * Base class and factory for full-screen ads. createAds reads the platform entries of an
 * ASpaceList and, by count, proportion and type, builds an AdmobInterstitial, AdmobRewarded,
 * FbInterstitial or FBRewarded. Subclasses override loadAds, showAd and destoryAd and update
 * isLoadSuccess and mLastLoadTime from ad callbacks. isExpire compares the time since
 * mLastLoadTime with the platform interval, so callers can tell when a cached ad should be loaded
 * again.
 */
package com.galdatro.reader.ads.interstitial;

import android.content.Context;

import com.galdatro.reader.ads.AModelPLatform;
import com.galdatro.reader.ads.ASpaceList;
import com.galdatro.reader.utils.LogUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class ASuperInterstitial {

    private final static String TAG = ASuperInterstitial.class.getName();


    // 按平台配置和比例创建插屏或激励广告
    public static ASuperInterstitial createAds(final Context context, ASpaceList adSpaceList,
                                               InterstitialListener listener) {

        // Returns null for a null list, context or platform list, for a list of other than one or
        // two entries, and for unmatched type or layout values.
        if (adSpaceList == null) {
            LogUtils.d(TAG, "=====error, cacheNode null======");
            return null;
        }
        if (context == null) {
            LogUtils.d(TAG, "=====error, adviewContext null======");
            return null;
        }

        List<AModelPLatform> platform = adSpaceList.geAdPlatforms();
        if (platform == null) {
            return null;
        }
        ASuperInterstitial adData = null;
        int platformSize = platform.size();
        // Rate is the first entry's proportion. The second entry is picked when rate is 0, or when
        // the random value is at least rate and rate is not 100. With rate 30, values 30–99 go to
        // the second entry, about 70%, and 0–29 go to the first; rate 100 always picks the first.
        if (platformSize == 2) {
            Random random = new Random();
            int randNum = random.nextInt(100);
            int rate = platform.get(0).getPlatformProportion();
            LogUtils.d(TAG, "=====Radom " + randNum + ", Rate: " + rate);
            if (randNum >= rate && rate != 100 || rate == 0) {
                //admob
                String admobId = platform.get(1).getPlatformId();
                // A second entry with proportion 0 returns null rather than falling back to the
                // first entry.
                if (platform.get(1).getPlatformProportion() == 0) {
                    return null;
                }

                // This branch always builds Admob classes, whatever the second entry's adType
                // says.
                int layOutType = getLayoutType(adSpaceList, 1);
                LogUtils.d(TAG, "===== inside AdmobNative ======");
                if (layOutType == 0) {
                    adData = new AdmobInterstitial(context, platform.get(1), admobId, layOutType, listener);
                } else if (layOutType == 1) {
                    adData = new AdmobRewarded(context, platform.get(1), admobId, layOutType, listener);
                }
            } else {
                //other is fb
                String facebookId = platform.get(0).getPlatformId();
                int layOutType = getLayoutType(adSpaceList, 0);
                if (layOutType == 0) {
                    // The FB classes also receive the second entry as an extra argument; with one
                    // entry they get null there instead.
                    adData = new FbInterstitial(context, platform.get(0), platform.get(1), facebookId, layOutType, listener);
                } else if (layOutType == 1) {
                    adData = new FBRewarded(context, platform.get(0), platform.get(1), facebookId, layOutType, listener);
                }
                //for fb第二个参数
                LogUtils.d(TAG, "===== inside FbNative ======");
            }
        } else if (platformSize == 1) {
            //fetch first
            int platformProgation = platform.get(0).getPlatformProportion();
            // A single entry is used only when its proportion is non-zero.
            int layOutType = getLayoutType(adSpaceList, 0);
            if (platformProgation == 0) {
                return null;
            }
            // Only 1 (fb) and 3 (admob) build an ad; adx (2) or an unknown type leaves adData
            // null.
            int adType = getAdsType(adSpaceList, 0);
            //fb
            if (adType == 1) {
                //fb
                String facebookId = platform.get(0).getPlatformId();
                if (layOutType == 0) {
                    adData = new FbInterstitial(context, platform.get(0), null, facebookId, layOutType, listener);
                } else if (layOutType == 1) {
                    adData = new FBRewarded(context, platform.get(0), null, facebookId, layOutType, listener);
                }
            } else if (adType == 3) {
                String admobId = platform.get(0).getPlatformId();
                if (layOutType == 0) {
                    adData = new AdmobInterstitial(context, platform.get(0), admobId, layOutType, listener);
                } else if (layOutType == 1) {
                    adData = new AdmobRewarded(context, platform.get(0), admobId, layOutType, listener);
                }
            }
        }

        return adData;
    }

    /**
     * Set true by subclasses when the network reports a load and cleared on close, open or
     * failure.
     */
    protected boolean isLoadSuccess = false;
    //开始加载时间
    protected long mLoadStartTime = 0;
    //广告投放最后时间
    protected long mLastLoadTime = 0;
    //view type 0 interstitial 1 reward
    protected int layoutType = 0;
    protected InterstitialListener listener = null;
    protected Context aContext;
    protected AModelPLatform adSpaceList;
    protected String mAdsId = null;

    public long getLoadStartTime() {
        return mLoadStartTime;
    }

    /**
     * Same as isExpire: 0 or less means use the platform interval, anything else is a custom
     * number of seconds.
     */
    public boolean isTimeEnable(long renfreshTime) {
        return isExpire(renfreshTime);
    }

    public void resetLastTime() {
        // Backdates the last load so that isExpire with the default interval turns true 10 seconds
        // from now. With a 60 s interval, mLastLoadTime becomes now minus 50000 ms, and the 60000
        // ms limit is passed 10 s later.
        mLastLoadTime = Calendar.getInstance().getTimeInMillis() - (getCacheTime() - 10000);
    }


    /**
     * A positive duration in seconds overrides getCacheTime. With mLastLoadTime still 0, the
     * elapsed time is the full epoch time, so the ad counts as expired.
     */
    public boolean isExpire(long duration) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        long cacheTime = getCacheTime();
        if (duration > 0) {
            cacheTime = duration * 1000;
        }

        long time = nowTime - mLastLoadTime;
        if (time > cacheTime) {
            return true;
        }
        return false;
    }

    public ASuperInterstitial(Context context, AModelPLatform adSpaceList, String adsId, int layoutType, InterstitialListener listener) {
        this.aContext = context;
        this.adSpaceList = adSpaceList;
        this.listener = listener;
        this.layoutType = layoutType;
        mAdsId = adsId;

    }

    //缓存时间毫秒
    public long getCacheTime() {
        // The long literal keeps seconds × 1000 from overflowing int.
        return adSpaceList.getPlatformIntervals() * 1000L;
    }

    /**
     * Subclasses call this first so the start time is recorded even when they return early.
     */
    public void loadAds() {
        mLoadStartTime = System.currentTimeMillis();
    }

    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }




    //显示
    public void showAd() {

    }

    public void destoryAd() {
    }

    /**
     * Maps fb to 1, adx to 2 and admob to 3, ignoring case; any other string gives 0. A null
     * adType throws NullPointerException.
     */
    public static int getAdsType(ASpaceList adSpaceList, int index) {
        int adsType = 0;
        AModelPLatform aModel = adSpaceList.geAdPlatforms().get(index);
        String type = aModel.getAdType();
        if (type.equalsIgnoreCase("fb")) {
            adsType = 1;
        } else if (type.equalsIgnoreCase("adx")) {
            adsType = 2;
        } else if (type.equalsIgnoreCase("admob")) {
            adsType = 3;
        }

        return adsType;
    }

    /**
     * Only "reward" gives 1; "interstitial" and any other string give 0. A null layoutType throws
     * NullPointerException.
     */
    public static int getLayoutType(ASpaceList adSpaceList, int index) {

        int layoutType = 0;
        AModelPLatform aModel = adSpaceList.geAdPlatforms().get(index);
        String type = aModel.getLayoutType();
        if (type.equalsIgnoreCase("reward")) {
            layoutType = 1;
        } else if (type.equalsIgnoreCase("interstitial")) {

        }
        return layoutType;
    }
}
