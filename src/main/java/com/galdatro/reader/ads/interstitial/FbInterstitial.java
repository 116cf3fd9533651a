/*
 * Wraps a Facebook interstitial as an ASuperInterstitial, using the same fallback scheme as the
 * rewarded wrapper. A failed load with an error code from 1000 to 2100, when next-ad is enabled,
 * builds an Admob rewarded or interstitial ad, chosen by the next model's layout type, instead of
 * reporting the error. A successful load records the load time. Displaying or dismissing the ad
 * clears isLoadSuccess, and display fires onShow and then onRewarded. isExpire reports not expired
 * while the SDK ad exists and is not invalidated.
 */
package com.galdatro.reader.ads.interstitial;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdatro.reader.ads.AModelPLatform;
import com.galdatro.reader.utils.LogUtils;

import java.util.Calendar;

public class FbInterstitial extends ASuperInterstitial {

	private InterstitialAd mInterstitialAd;
	/**
	 * Typed as the base class so it can hold either Admob variant.
	 */
	protected ASuperInterstitial nextObject = null;
	protected AModelPLatform adNextList;

	public FbInterstitial(Context context, AModelPLatform inputAdSpaceList, AModelPLatform adNextModel, String adId,
			int layoutType, InterstitialListener listener) {
		super(context, inputAdSpaceList, adId, layoutType, listener);
		adNextList = adNextModel;
		LogUtils.d("NativeAdModel", "Ads create Fb");
		mInterstitialAd = new InterstitialAd(context, adId);

	}

	@Override
	public void showAd() {
		if (!isLoadSuccess) {
			if (nextObject != null && nextObject.isLoadSuccess()) {
				nextObject.showAd();
				return;
			}
		}
		if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
			if (mInterstitialAd.isAdInvalidated()) {
				return;
			}
			mInterstitialAd.show();
		}
	}

	@Override
	public void loadAds() {
		super.loadAds();
		if (mInterstitialAd == null) {
			return;
		}
		InterstitialAdListener listener = new InterstitialAdListener() {

			@Override
			public void onAdLoaded(Ad ad) {
				LogUtils.d("NativeAdModel", "FB onAdLoaded");
				// Load time is stamped here on load, unlike the rewarded wrapper, which stamps it
				// when the reward is earned.
				mLastLoadTime = Calendar.getInstance().getTimeInMillis();
				isLoadSuccess = true;
				if (FbInterstitial.this.listener != null) {
					FbInterstitial.this.listener.onAdLoaded(FbInterstitial.this);
				}
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				LogUtils.d("NativeAdModel", "FB onAdFailedToLoad: " + adError.getErrorCode());
				isLoadSuccess = false;
				boolean nextAd = adSpaceList.getNextAdEnable();
				// The range is inclusive; only codes 1000 through 2100 can trigger the fallback.
				if (adError.getErrorCode() >= 1000 && adError.getErrorCode() <= 2100 && nextAd) {
					buildNextAd();
				} else {
					resetLastTime();
					if (FbInterstitial.this.listener != null) {
						FbInterstitial.this.listener.onError(adError.getErrorCode(), FbInterstitial.this);
					}
				}
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				isLoadSuccess = false;
				if (FbInterstitial.this.listener != null) {
					FbInterstitial.this.listener.onClosed();
				}
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// A shown ad counts as used, so isLoadSuccess turns false right away; display also
				// counts as a reward, so onRewarded follows onShow.
				isLoadSuccess = false;
				if (FbInterstitial.this.listener != null) {
					FbInterstitial.this.listener.onShow();
				}
				if (FbInterstitial.this.listener != null) {
					FbInterstitial.this.listener.onRewarded(FbInterstitial.this);
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				if (FbInterstitial.this.listener != null) {
					FbInterstitial.this.listener.onClickAd();
				}
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		};
		if (mInterstitialAd != null) {
			mInterstitialAd
					.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());
		}

	}

	@Override
	public boolean isExpire(long startTime) {
		boolean isExp = super.isExpire(startTime);
		// A live, valid SDK ad never reports expiry, whatever the time, so
		// NativeAdModel.loadInterstitialAd will not start a new load over it.
		if (mInterstitialAd != null && !mInterstitialAd.isAdInvalidated()) {
			return false;
		}
		return isExp;
	}

	@Override
	public void destoryAd() {
		listener = null;
		isLoadSuccess = false;
		mLastLoadTime = 0;
		mLoadStartTime = 0;
		if (mInterstitialAd != null) {
			mInterstitialAd.destroy();
			mInterstitialAd = null;
		}
		if (nextObject != null) {
			nextObject.destoryAd();
		}
	}

	@Override
	public boolean isLoadSuccess() {
		if (nextObject != null && nextObject.isLoadSuccess()) {
			return true;
		}
		return isLoadSuccess;
	}

	public void buildNextAd() {
		String type = adNextList.getLayoutType();
		// The layout type is matched without regard to case.
		if (type.equalsIgnoreCase("reward")) {
			nextObject = new AdmobRewarded(aContext, adNextList, adNextList.getPlatformId(), layoutType, listener);
		} else if (type.equalsIgnoreCase("interstitial")) {
			nextObject = new AdmobInterstitial(aContext, adNextList, adNextList.getPlatformId(), layoutType, listener);
		}
		nextObject.loadAds();
	}
}
