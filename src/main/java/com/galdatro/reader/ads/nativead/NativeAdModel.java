/*
 * A process-wide singleton that decides whether ads may run and caches interstitial and rewarded
 * ad objects per ad-space id. loadInterstitialAd reads the space config and starts a load unless a
 * cached object has not expired. createSingleAdBase tracks each load in progress in mLoadingMaps
 * and moves the object into adObjectMap when it loads or fails, passing every event on to the
 * caller's listener. showInterstitialAd, isLoadSuccess and isTimeEnable read only adObjectMap.
 * isEnableAds combines a remote config flag, a stored preference and a pause window opened by
 * setStopAds.
 */
package com.galdatro.reader.ads.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.galdatro.reader.ads.ADataSpModel;
import com.galdatro.reader.ads.ASpaceList;
import com.galdatro.reader.ads.interstitial.ASuperInterstitial;
import com.galdatro.reader.ads.interstitial.InterstitialListener;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAdModel {
	private final String TAG = NativeAdModel.class.getName();
	/**
	 * volatile makes the double-checked locking in instance() publish a fully built object to
	 * other threads.
	 */
	private static volatile NativeAdModel instance;
	/**
	 * Start of the pause window set by setStopAds; it stays 0 until the first call.
	 */
	private long mLastLoadTime = 0l;
	/**
	 * Objects that finished loading, or failed, per id; a new success destroys the previous one,
	 * so at most one is kept per id.
	 */
	private ConcurrentHashMap<String, ASuperInterstitial> adObjectMap = new ConcurrentHashMap<>();
	/**
	 * Loads in progress per id; their start time decides reuse or timeout.
	 */
	private ConcurrentHashMap<String, ASuperInterstitial> mLoadingMaps = new ConcurrentHashMap<>();
	private boolean isStopAds = false;
	private TBaseBanner banner = null;

	private NativeAdModel() {

	}

	public static NativeAdModel instance() {
		if (instance == null) {
			synchronized (NativeAdModel.class) {
				if (instance == null) {
					instance = new NativeAdModel();
				}
			}
		}
		return instance;
	}

	public void setStopAds() {
		isStopAds = true;
		mLastLoadTime = Calendar.getInstance().getTimeInMillis();
	}

	private void checkAdsTime() {
		long nowTime = Calendar.getInstance().getTimeInMillis();
		// getFreeTime is in minutes and is converted to milliseconds; 5 gives 300000. While
		// mLastLoadTime is still 0, the difference is huge, so the pause is always lifted.
		int minutes = getFreeTime() * 1000 * 60;
		if (nowTime - mLastLoadTime > minutes) {
			isStopAds = false;
		}
	}
	public boolean isEnableAds() {
		boolean isEnableAds = ADataSpModel.instance().getAdsConfigData().getEnableAds();
		if (!isEnableAds) {
			return false;
		}
		// A missing "bid_ads" preference counts as enabled.
		boolean rx = SharedUtil.getInstance().getBoolean("bid_ads", true);
		if (!rx) {
			LogUtils.d(TAG, "enable is NO-->>");
			return false;
		}
		checkAdsTime();
		if (isStopAds) {
			return false;
		}
		return true;
	}

	public TBaseBanner createBannerView(LinearLayout ll, Context mContext, String id, InterstitialListener interstitialListener) {
		// An id with no configured ad space yields no banner.
		ASpaceList adSpaceList = (ASpaceList) ADataSpModel.instance().getAdsConfigData().getAdSpace().get(id);
		if (adSpaceList == null) {
			return null;
		}
		// The field keeps only the most recently created banner.
		banner = TBaseBanner.createAds(mContext, ll, adSpaceList, interstitialListener);
		if (banner != null) {
			banner.loadAds();
		}
		return banner;
	}

	public void loadInterstitialAd(Context mContext, String id, InterstitialListener interstitialListener) {
		LogUtils.d(TAG, "loadInterstitialAd Start, id-->>" + id);
		try {
			ASpaceList adSpaceList = (ASpaceList) ADataSpModel.instance().getAdsConfigData().getAdSpace().get(id);
			if (adSpaceList == null) {
				return;
			}
			ASuperInterstitial adObj = adObjectMap.get(id);
			if (adObj != null) {
				// An unexpired cached object blocks a new load, so repeated calls do not replace a
				// ready ad.
				boolean isExpire = adObj.isExpire(0);
				if (isExpire) {
					createSingleAdBase(mContext, adSpaceList, interstitialListener, id);
				} else {
					LogUtils.d(TAG, "NO, isExpire, id-->>" + id);
				}
			} else {
				createSingleAdBase(mContext, adSpaceList, interstitialListener, id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ASuperInterstitial createSingleAdBase(Context mContext, ASpaceList adSpaceList, InterstitialListener mListener, String id) {
		ASuperInterstitial adBase = mLoadingMaps.get(id);
		// A load younger than 10 seconds is reused as is, and the new mListener is not attached to
		// it. An older one is treated as timed out and destroyed. Example: started 4000 ms ago
		// means reuse; 12000 ms ago means replace.
		if (adBase != null) {
			long time = System.currentTimeMillis() - adBase.getLoadStartTime();
			if (time < 10 * 1000) {
				LogUtils.d(TAG, "Ad,from mLoadingMaps: " + id);
				return adBase;
			} else {
				LogUtils.d(TAG, "Ad,load timeout: " + id);
				mLoadingMaps.remove(id);
				adBase.destoryAd();
			}
		} else {
			LogUtils.d(TAG, "Ad: form new Ads " + id);
		}
		ASuperInterstitial tempNativeAdBean = ASuperInterstitial.createAds(mContext, adSpaceList, new InterstitialListener() {
			@Override
			public void onAdLoaded(ASuperInterstitial superInterstitial) {
				LogUtils.d(TAG, "Ad adViewLoad");
				// The previous ready object for this id is destroyed before being replaced.
				ASuperInterstitial obj = adObjectMap.get(id);
				if (obj != null) {
					obj.destoryAd();
					adObjectMap.remove(id);
				}
				mLoadingMaps.remove(id);
				adObjectMap.put(id, superInterstitial);
				if (mListener != null) {
					mListener.onAdLoaded(superInterstitial);
				}
			}

			@Override
			public void onRewarded(ASuperInterstitial superInterstitial) {
				if (mListener != null) {
					mListener.onRewarded(superInterstitial);
				}
			}

			@Override
			public void onClickAd() {
				if (mListener != null) {
					mListener.onClickAd();
				}
			}

			@Override
			public void onClosed() {
				if (mListener != null) {
					mListener.onClosed();
				}
			}

			@Override
			public void onShow() {
				if (mListener != null) {
					mListener.onShow();
				}
			}

			@Override
			public void onError(int code, ASuperInterstitial superInterstitial) {
				LogUtils.d(TAG, "Ad adViewLoadError");
				// Moving a failed object into adObjectMap means a later loadInterstitialAd checks
				// its isExpire instead of treating the id as never loaded.
				ASuperInterstitial obj = mLoadingMaps.get(id);
				if (obj != null) {
					adObjectMap.put(id, superInterstitial);
					mLoadingMaps.remove(id);
				}
				LogUtils.d(TAG, "Ad adviewLoadError: " + id);
				if (mListener != null) {
					mListener.onError(code, superInterstitial);
				}
			}
		});
		if (tempNativeAdBean != null) {
			// The object is registered as loading before loadAds, so a callback fired during
			// loadAds finds it in mLoadingMaps and removes it.
			mLoadingMaps.put(id, tempNativeAdBean);
			tempNativeAdBean.loadAds();
		} else {
			LogUtils.d(TAG, "error-->>tempNativeAdBean==null");
			if (mListener != null) {
				// When no wrapper could be created, the caller gets code -1 and a null source.
				mListener.onError(-1, null);
			}
		}
		return tempNativeAdBean;
	}

	public void showInterstitialAd(String id) {
		LogUtils.d(TAG, "showInterstitialAd start");
		try {
			// Only cached objects are shown; an id that never loaded is a silent no-op.
			ASuperInterstitial obj = adObjectMap.get(id);
			if (obj != null) {
				LogUtils.d(TAG, "showInterstitialAd show");
				obj.showAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isTimeEnable(String id, long last) {
		ASuperInterstitial obj = adObjectMap.get(id);
		if (obj != null) {
			return obj.isTimeEnable(last);
		}
		// An id with no cached object counts as time-enabled.
		return true;
	}

	public boolean isLoadSuccess(String id) {
		ASuperInterstitial obj = adObjectMap.get(id);
		if (obj != null) {
			return obj.isLoadSuccess();
		}
		return false;
	}

	public int getPageCount() {
		return ADataSpModel.instance().getAdsConfigData().getPageCount();
	}

	public int getFreeTime() {
		return ADataSpModel.instance().getAdsConfigData().getFreeTime();
	}
}
