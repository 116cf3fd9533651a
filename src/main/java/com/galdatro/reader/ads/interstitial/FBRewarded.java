/*
 * Wraps a Facebook rewarded video ad as an ASuperInterstitial and can fall back to an
 * AdmobRewarded built from a second platform model. loadAds registers a listener that sets
 * isLoadSuccess and forwards load, reward and error events to the shared InterstitialListener.
 * When a load fails with an error code from 1000 to 2100 and the ad space allows a next ad, the
 * error is not reported; the fallback is built and loaded instead. showAd and isLoadSuccess
 * consult that fallback whenever this ad did not load itself, and destoryAd tears down both.
 */
package com.galdatro.reader.ads.interstitial;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galdatro.reader.ads.AModelPLatform;
import com.galdatro.reader.utils.LogUtils;

import java.util.Calendar;

public class FBRewarded extends ASuperInterstitial {
    
    private RewardedVideoAd mInterstitialAd;
    /**
     * Fallback ad; stays null until buildNextAd runs after a qualifying load error.
     */
    protected AdmobRewarded nextObject = null;
    /**
     * Platform model whose platform id becomes the fallback's ad unit.
     */
    protected AModelPLatform adNextList;
    
    
    public FBRewarded(Context context, AModelPLatform model, AModelPLatform adNextModel, String adId, int layoutType, InterstitialListener listener) {
        super(context, model, adId, layoutType, listener);
        adNextList = adNextModel;
        LogUtils.d("NativeAdModel", "Ads RewardedVideoAd Fb");
        // Created once here; after destoryAd nulls it, loadAds returns without requesting
        // anything.
        mInterstitialAd = new RewardedVideoAd(context, adId);
    }
    
    @Override
    public void destoryAd() {
        // Clearing the listener first means callbacks that arrive after destruction find it null
        // and are dropped.
        listener = null;
        isLoadSuccess = false;
        mLastLoadTime = 0;
        mLoadStartTime = 0;
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        // The fallback is torn down too, so destroying this wrapper releases both SDK ads.
        if (nextObject != null) {
            nextObject.destoryAd();
        }
    }
    
    @Override
    public boolean isTimeEnable(long time) {
        return isExpire(time);
    }
    
    @Override
    public void loadAds() {
        super.loadAds();
        if (mInterstitialAd == null) {
            return;
        }
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            
            @Override
            public void onLoggingImpression(Ad ad) {
            }
            
            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.d("NativeAdModel", "FB RewardedVideoAd onAdFailedToLoad: " + adError.getErrorCode());
                isLoadSuccess = false;
                boolean nextAd = adSpaceList.getNextAdEnable();
                // Example: code 1001 with next-ad enabled starts the fallback and the caller hears
                // nothing yet; code 3001, or any code when next-ad is disabled, resets the timing
                // and reports onError.
                if (adError.getErrorCode() >= 1000 && adError.getErrorCode() <= 2100 && nextAd) {
                    buildNextAd();
                } else {
                    resetLastTime();
                    if (FBRewarded.this.listener != null) {
                        FBRewarded.this.listener.onError(adError.getErrorCode(), FBRewarded.this);
                    }
                }
            }
            
            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.d("NativeAdModel", "FB RewardedVideoAd onAdLoaded");
                isLoadSuccess = true;
                if (FBRewarded.this.listener != null) {
                    FBRewarded.this.listener.onAdLoaded(FBRewarded.this);
                }
            }
            
            @Override
            public void onAdClicked(Ad ad) {
            }
            
            @Override
            public void onRewardedVideoCompleted() {
                // Time is recorded when the reward is earned, not when the ad loads.
                mLastLoadTime = Calendar.getInstance().getTimeInMillis();
                if (FBRewarded.this.listener != null) {
                    FBRewarded.this.listener.onRewarded(FBRewarded.this);
                }
            }
            
            @Override
            public void onRewardedVideoClosed() {
            }
        };
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(
                    mInterstitialAd.buildLoadAdConfig()
                    .withAdListener(listener)
                    .build());
        }
    }
    
    
    @Override
    public void showAd() {
        // The fallback is preferred only when this ad itself failed; a loaded Facebook ad wins.
        if (!isLoadSuccess) {
            if (nextObject != null && nextObject.isLoadSuccess()) {
                nextObject.showAd();
                return;
            }
        }
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            // An invalidated ad is skipped with no callback, so the caller gets no onShow or
            // error.
            if (mInterstitialAd.isAdInvalidated()) {
                return;
            }
            mInterstitialAd.show();
        }
    }
    
    @Override
    public boolean isLoadSuccess() {
        // True if either the fallback or this ad loaded.
        if (nextObject != null && nextObject.isLoadSuccess()) {
            return true;
        }
        return isLoadSuccess;
    }
    
    public void buildNextAd() {
        // The fallback gets this object's listener, so its events reach the same caller, with the
        // fallback passed as the source object.
        nextObject = new AdmobRewarded(aContext, adNextList, adNextList.getPlatformId(), layoutType, listener);
        nextObject.loadAds();
    }
    
}
