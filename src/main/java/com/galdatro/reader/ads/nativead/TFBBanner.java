/*
 * Shows a 50dp-high Facebook Audience Network banner inside the given container and, on some load
 * errors, hands over to an AdMob banner built from a second platform config. The constructor
 * creates the AdView and adds it to the container right away, before anything is loaded. loadAds
 * attaches a listener and starts the request. Results go to the shared InterstitialListener,
 * whether they come from this banner or from the fallback. destoryAd tears down the fallback first
 * and then its own view.
 */
package com.galdatro.reader.ads.nativead;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galdatro.reader.ads.AModelPLatform;
import com.galdatro.reader.ads.interstitial.InterstitialListener;

public class TFBBanner extends TBaseBanner {

    private AdView adView = null;
    protected TAdmobBanner nextObject = null;
    /**
     * Platform config for the fallback banner; its platform id becomes the fallback's ad space id.
     */
    protected AModelPLatform adNextList;

    public TFBBanner(Context context, LinearLayout banner_container
            , AModelPLatform adSpaceList
            , AModelPLatform adNextList
            , String adSpaceId
            , InterstitialListener listener) {
        super(context, banner_container, adSpaceList, adSpaceId, listener);

        this.adNextList = adNextList;
        adView = new AdView(context, adSpaceId, AdSize.BANNER_HEIGHT_50);
        banner_container.addView(adView);
    }

    @Override
    public void loadAds() {
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                boolean nextAdEnable = adSpaceList.getNextAdEnable();
                // Fallback happens only for error codes 1000 through 2100 with next-ad enabled:
                // code 1001 builds the AdMob banner, while code 3001, or any code when disabled,
                // reaches listener.onError instead.
                if (adError.getErrorCode() >= 1000 && adError.getErrorCode() <= 2100
                        && nextAdEnable) {
                    buildNextAd();
                } else {
                    if (listener != null) listener.onError(adError.getErrorCode(), null);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) listener.onAdLoaded(null);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public void buildNextAd() {
        // The fallback reuses the same container and listener, so the caller gets the AdMob
        // banner's outcome instead of this error.
        nextObject = new TAdmobBanner(adViewContext, banner_container, adNextList
                , adNextList.getPlatformId(), listener);
        nextObject.loadAds();
    }

    @Override
    public void destoryAd() {
        // The fallback is destroyed even if this banner's own view is already gone.
        if (nextObject != null) nextObject.destoryAd();
        if (adView != null) {
            adView.destroy();
            // Clearing the reference makes a second destoryAd call skip the already destroyed
            // view.
            adView = null;
        }
    }

}
