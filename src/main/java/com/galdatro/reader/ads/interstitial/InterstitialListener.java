/*
 * Callbacks through which ad wrappers report loading, failure, reward, clicks, display and closing
 * to their owner.
 */
package com.galdatro.reader.ads.interstitial;

public interface InterstitialListener {
	public void onAdLoaded(ASuperInterstitial superInterstitial);

	public void onRewarded(ASuperInterstitial superInterstitial);

	public void onError(int code, ASuperInterstitial superInterstitial);

	public void onClickAd();

	public void onClosed();

	public void onShow();
}
