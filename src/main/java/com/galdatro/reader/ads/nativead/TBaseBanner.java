/*
 * A base for banner wrappers that holds the context, container, platform model, unit id and
 * listener. Its factory, createAds, picks the concrete banner from the ad space's platform list.
 * With two platforms, the first platform's proportion acts as a percentage split between a
 * Facebook banner (first platform) and an Admob banner (second). With one platform, its ad type
 * string decides. Subclasses supply loadAds and destoryAd.
 */
package com.galdatro.reader.ads.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.galdatro.reader.ads.AModelPLatform;
import com.galdatro.reader.ads.ASpaceList;
import com.galdatro.reader.ads.interstitial.InterstitialListener;
import com.galdatro.reader.utils.LogUtils;

import java.util.List;
import java.util.Random;

public class TBaseBanner {
	private static final String TAG = TBaseBanner.class.getName();

	protected InterstitialListener listener = null;
	protected Context adViewContext;
	protected AModelPLatform adSpaceList;
	protected String mAdId = null;
	protected LinearLayout banner_container = null;

	public TBaseBanner(Context context, LinearLayout container, AModelPLatform inputAdSpaceList, String id,
			InterstitialListener listener) {
		this.adViewContext = context;
		this.adSpaceList = inputAdSpaceList;
		this.listener = listener;
		this.mAdId = id;
		this.banner_container = container;
	}

	public static TBaseBanner createAds(Context activity, LinearLayout frameLayout, ASpaceList adSpaceList,
			InterstitialListener listener) {
		TBaseBanner tempNativeAdBean = null;
		List<AModelPLatform> adEntityList;
		if (adSpaceList == null) {
			LogUtils.d(TAG, "=====error, cacheNode null======");
			return null;
		}
		Context adviewContext = activity;
		if (adviewContext == null) {
			LogUtils.d(TAG, "=====error, adviewContext null======");
			return null;
		}
		adEntityList = adSpaceList.geAdPlatforms();
		if (adEntityList == null) {
			return null;
		}
		// A platform list of any size other than 1 or 2, including an empty one, yields null.
		int jj = adEntityList.size();
		if (jj == 2) {
			Random rand = new Random();
			int Radom = rand.nextInt(100);
			int rate = adEntityList.get(0).getPlatformProportion();
			LogUtils.d(TAG, "=====Radom " + Radom + ", Rate: " + rate);
			
			// Radom is 0 to 99. With rate 30, values 0 to 29 pick the first platform and 30 to 99
			// pick the second, about a 30% share. Rate 100 always picks the first and rate 0
			// always the second.
			if ((Radom >= rate && rate != 100) || (rate == 0)) {
				String adId = adEntityList.get(1).getPlatformId();
				// A zero proportion on the second platform means no banner at all on this branch.
				if (adEntityList.get(1).getPlatformProportion() == 0) {
					return null;
				}
				tempNativeAdBean = new TAdmobBanner(activity, frameLayout, adEntityList.get(1), adId, listener);
			} else {
				String adId = adEntityList.get(0).getPlatformId();
				// The Facebook banner is also given the second platform's model.
				tempNativeAdBean = new TFBBanner(adviewContext,frameLayout, adEntityList.get(0),adEntityList.get(1),adId, listener);					
				LogUtils.d(TAG, "===== inside FbNative ======");
			}
		} else if (jj == 1) {
			if (adEntityList.get(0).getPlatformProportion() == 0) {
				return null;
			}
			// Type "fb" builds a Facebook banner with no second model and "admob" builds an Admob
			// banner; "adx" (2) or an unknown type yields null.
			int adtype = getAdsType(adSpaceList, 0);
			if (adtype == 1) {
				String adId = adEntityList.get(0).getPlatformId();
				tempNativeAdBean = new TFBBanner(activity, frameLayout,adEntityList.get(0), null, adId, listener);
			}  else if (adtype == 3) {
				String adId = adEntityList.get(0).getPlatformId();
				tempNativeAdBean = new TAdmobBanner(activity, frameLayout, adEntityList.get(0), adId, listener);
			}
		}
		return tempNativeAdBean;
	}

	public static int getAdsType(ASpaceList cacheNode, int index) {
		List<AModelPLatform> adEntityList = cacheNode.geAdPlatforms();
		// The index must be within the platform list; types are matched without regard to case,
		// and an unknown type maps to 0.
		String adtype = adEntityList.get(index).getAdType();
		if (adtype.equalsIgnoreCase("fb")) {
			return 1;
		}
		if (adtype.equalsIgnoreCase("adx")) {
			return 2;
		}
		if (adtype.equalsIgnoreCase("admob")) {
			return 3;
		}
		return 0;
	}

	// Implemented by subclasses; the base class has no ad to load.
	public void loadAds() {
		throw null;
	}

	// Implemented by subclasses; the base class has no ad to destroy.
	public void destoryAd() {
		throw null;
	}

}
