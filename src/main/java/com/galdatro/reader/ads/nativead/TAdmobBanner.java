/*
 * A Google Mobile Ads banner placed into a LinearLayout. Each loadAds destroys any previous
 * AdView, creates a new standard-size banner with the configured unit id, replaces the container's
 * children with it and requests an ad. Success and failure are reported to the
 * InterstitialListener with a null ad object. destoryAd clears the listener and destroys the view.
 */
package com.galdatro.reader.ads.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galdatro.reader.ads.AModelPLatform;
import com.galdatro.reader.ads.interstitial.InterstitialListener;
import com.galdatro.reader.utils.LogUtils;

public class TAdmobBanner extends TBaseBanner {
    
    /**
     * The current view; null before the first load and after destoryAd.
     */
    private AdView adBannerView = null;
    
    public TAdmobBanner(Context context, LinearLayout container, AModelPLatform inputAdSpaceList, String id, InterstitialListener listener) {
        super(context, container, inputAdSpaceList, id, listener);
        
    }
    
    @Override
    public void loadAds() {
        if (adBannerView != null) {
            // The old view is destroyed before a new one replaces it, so each banner keeps one
            // live AdView.
            adBannerView.destroy();
        }
        
        adBannerView = new AdView(adViewContext);
        adBannerView.setAdSize(AdSize.BANNER);
        adBannerView.setAdUnitId(mAdId);
        // Removing all views also drops anything else the container held.
        banner_container.removeAllViews();
        banner_container.addView(adBannerView);
        
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.p("NativeAdModel", "onAdLoaded");
                if (TAdmobBanner.this.listener != null) {
                    // null because a banner is not an ASuperInterstitial.
                    TAdmobBanner.this.listener.onAdLoaded(null);
                }
            }
            
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    
                    LogUtils.p("NativeAdModel", "ERROR_CODE_INTERNAL_ERROR " + errorCode);

                } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    
                    LogUtils.p("NativeAdModel", "ERROR_CODE_NETWORK_ERROR " + errorCode);

                } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    
                    LogUtils.p("NativeAdModel", "ERROR_CODE_NO_FILL " + errorCode);  
                    
                }
                
                LogUtils.p("NativeAdModel", "ERROR_CODE-->" + " " +  errorCode);
                
                if (TAdmobBanner.this.listener != null) {

                    // The SDK error code is passed through unchanged, with a null source.
                    TAdmobBanner.this.listener.onError(errorCode, null);

                }
            }
            
            @Override
            public void onAdOpened() {
                LogUtils.e("AdxNativeBanner", "onAdOpened");
            }
            
            @Override
            public void onAdLeftApplication() {
                
            }
            
            @Override
            public void onAdClosed() {
            }
            
            @Override
            public void onAdClicked() {
            }
        };
        
        adBannerView.setAdListener(listener);
        AdRequest request = new AdRequest.Builder().build();
        adBannerView.loadAd(request);
    }
    
    @Override
    public void destoryAd() {
        // A null listener makes the callbacks of a still-pending request do nothing.
        listener = null;
        if (adBannerView != null) {
            adBannerView.destroy();
            adBannerView = null;
        }
    }
}
