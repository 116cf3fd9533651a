/*
 * Stand-in for youth Banner 1.4's OnBannerListener (banner 1.4 is not served here; the served
 * 2.x has another API): told which page of a Banner was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
