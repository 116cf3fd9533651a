/*
 * Admob interstitial ad. The constructor creates the ad with its unit id. loadAds attaches a
 * listener that updates isLoadSuccess and mLastLoadTime and forwards events to the
 * InterstitialListener, then requests an ad. showAd shows only a loaded ad, and destoryAd clears
 * the state so later calls do nothing.
 */
package com.galdatro.reader.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galdatro.reader.ads.AModelPLatform;
import com.galdatro.reader.utils.LogUtils;

import java.util.Calendar;

public class AdmobInterstitial extends ASuperInterstitial {
    private InterstitialAd mInterstitialAd;

    public AdmobInterstitial(final Context context, AModelPLatform adSpaceList, String adsId, int layoutType, InterstitialListener listener) {
        super(context, adSpaceList, adsId, layoutType, listener);
        LogUtils.d("NativeAdModel", "Ads create Admob");
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(adsId);
    }

    @Override
    public long getCacheTime() {
        return adSpaceList.getPlatformIntervals() * 1000L;
    }

    /**
     * Zeroing mLastLoadTime makes isExpire true afterwards. A null ad makes later loadAds and
     * showAd calls no-ops, with loadAds returning after the base class records the start time.
     */
    public void destoryAd() {
        listener = null;
        isLoadSuccess = false;
        mLastLoadTime = 0;
        mLoadStartTime = 0;
        mInterstitialAd = null;

    }

    @Override
    public void loadAds() {

        super.loadAds();

        if (mInterstitialAd == null) {
            return;
        }
        try {
            // Set on each load and replaces any earlier listener on this ad.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    isLoadSuccess = false;
                    if (listener != null)
                        listener.onClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    isLoadSuccess = false;
                    LogUtils.d("NativeAdModel", "Admob onAdFailedToLoad: %d" + errorCode);
                    // Backdates the load time so the ad counts as expired about 10 seconds after a
                    // failure, which allows a retry then.
                    resetLastTime();
                    if (listener != null) {
                        listener.onError(errorCode, AdmobInterstitial.this);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    isLoadSuccess = true;
                    LogUtils.d("NativeAdModel", "ADMOB onAdLoaded");
                    // Starts the cache window that isExpire measures from.
                    mLastLoadTime = Calendar.getInstance().getTimeInMillis();

                    if (listener != null)
                        listener.onAdLoaded(AdmobInterstitial.this);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    // Cleared because a shown interstitial cannot be shown again. The listener
                    // gets both onShow and onRewarded on every open, so an interstitial also
                    // counts as rewarded.
                    isLoadSuccess = false;
                    mLastLoadTime = Calendar.getInstance().getTimeInMillis();
                    if (listener != null)
                        listener.onShow();
                    if (listener != null)
                        listener.onRewarded(AdmobInterstitial.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mInterstitialAd != null)
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void showAd() {
        // isLoaded keeps a show call made before loading finishes from doing anything.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
