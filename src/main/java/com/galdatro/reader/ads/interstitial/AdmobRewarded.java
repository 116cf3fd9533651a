/*
 * Admob rewarded video, built on the shared rewarded instance from MobileAds. loadAds installs a
 * listener that forwards events to InterstitialListener, then loads by mAdsId; showAd plays only a
 * loaded ad. Unlike the interstitial, mLastLoadTime moves only when a reward is granted, and
 * isLoadSuccess is set only on load.
 */
package com.galdatro.reader.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.galdatro.reader.ads.AModelPLatform;

import java.util.Calendar;

@SuppressWarnings("all")
public class AdmobRewarded extends ASuperInterstitial {
    private RewardedVideoAd mInterstitialAd;

    public AdmobRewarded(Context context, AModelPLatform adSpaceList, String adsId, int adType, InterstitialListener listener) {
        super(context, adSpaceList, adsId, adType, listener);

        // MobileAds hands out one rewarded instance per app, so the unit id is passed with each
        // load rather than set here.
        mInterstitialAd = MobileAds.getRewardedVideoAdInstance(context);

    }


    /**
     * Removes the listener from the shared instance so its later events no longer reach this
     * object, then drops the reference.
     */
    public void destoryAd() {
        listener = null;
        isLoadSuccess = false;
        mLastLoadTime = 0;
        mLoadStartTime = 0;
        if (mInterstitialAd != null)
            mInterstitialAd.setRewardedVideoAdListener(null);
        mInterstitialAd = null;
    }

    //刷新时间passby 0 defalt 其他时间 自定义
    public boolean isTimeEnable(long renfreshTime) {
        return isExpire(renfreshTime);
    }


    @Override
    public void loadAds() {
        super.loadAds();

        if (mInterstitialAd == null) {
            return;
        }
        try {
            mInterstitialAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    // This class sets isLoadSuccess only here; close and failure leave it as it
                    // is.
                    isLoadSuccess = true;
                    if (listener != null)
                        listener.onAdLoaded( AdmobRewarded.this);
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    if (listener != null)
                        listener.onShow();
                }

                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (listener != null)
                        listener.onClosed();
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    // isExpire counts from the last reward; before any reward mLastLoadTime stays
                    // 0, so the ad reads as expired.
                    mLastLoadTime = Calendar.getInstance().getTimeInMillis();
                    if (listener != null)
                        listener.onRewarded( AdmobRewarded.this);
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    // Unlike the interstitial, a failure here does not backdate mLastLoadTime.
                    if (listener != null)
                        listener.onError(i,  AdmobRewarded.this);
                }

                @Override
                public void onRewardedVideoCompleted() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loads by unit id on the shared instance.
        if (mInterstitialAd != null)
            mInterstitialAd.loadAd(mAdsId, new AdRequest.Builder().build());

    }

    @Override
    public void showAd() {

        // isLoaded keeps a show call made before loading finishes from doing anything.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
