/*
 * Serializable result of a daily check-in: an add count, a gift type code, the current balances of
 * both currencies, a VIP flag, and whether an interstitial ad should show. Every accessor stores
 * or returns its field as given, with no conversion or checks.
 */
package com.galdatro.reader.bean.wealCenter;

import java.io.Serializable;

//每日签到
public class MDailyCheckBean implements Serializable {
    private static final long serialVersionUID = 5318204140889684268L;
    private int addCount;
    private int giftCode; //礼包类型号
    private int bidBalance;//当前书币，
    private int couponBalance; //当前书豆
    private boolean vip; // 是否 vip 用户
    /**
     * Starts false whenever the constructor runs, the same as the default for a boolean field, and
     * stays false until setShowInterstitialAds changes it.
     */
    private boolean showInterstitialAds = false; // 是否需要展示广告

    public int getAddCount() {
        return this.addCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public boolean isVip() {

        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getBidBalance() {
        return this.bidBalance;
    }

    public void setBidBalance(int bidBalance) {
        this.bidBalance = bidBalance;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    public int getGiftCode() {
        return this.giftCode;
    }

    public void setGiftCode(int giftCode) {
        this.giftCode = giftCode;
    }

    public boolean isShowInterstitialAds() {
        return showInterstitialAds;
    }

    public void setShowInterstitialAds(boolean showInterstitialAds) {
        this.showInterstitialAds = showInterstitialAds;
    }
}
