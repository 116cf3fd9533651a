/*
 * Holds the ad and purchase settings that ADataSpModel parses from JSON with Gson. These are the
 * ads switch, free time, page count, ad spaces keyed by name, a VIP purchase list, a rating switch
 * and a sub-version number. Most fields are package-private, so code in this package such as
 * ADataSpModel reads subVersions directly.
 */
package com.galdatro.reader.ads;

import com.galdatro.reader.bean.MIAPBuyBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class AConfig implements Serializable {
    /**
     * The initial values here hold whenever the JSON leaves a key out, because Gson builds the
     * object through the no-arg constructor below.
     */
    boolean enableAds = true;

    int freeTime = 15;
    int pageCount = 10;
    /**
     * Ad space lists keyed by name; each ASpaceList supplies the platform entries that
     * ASuperInterstitial.createAds picks from.
     */
    Map<String, ASpaceList> adSpace;
    private int versionCode;


    private List<MIAPBuyBean> vipList;

    boolean enableRating = false;

    /**
     * ADataSpModel.getCMake returns "-2" when this is 99.
     */
    int subVersions = 0;
    /**
     * A declared no-arg constructor lets Gson run the field initializers, so missing keys keep the
     * defaults above.
     */
    public AConfig() {

    }

    public List<MIAPBuyBean> geVipList() {
        return vipList;
    }

    public void setVipList(List<MIAPBuyBean> vipList) {
        this.vipList = vipList;
    }

    public Map<String, ASpaceList> getAdSpace() {
        return adSpace;
    }


    public void setEnableAds(boolean enableAds) {
        this.enableAds = enableAds;
    }


    public boolean getEnableAds() {
        return this.enableAds;
    }

    public void setAdSpace(Map<String, ASpaceList> adSpace) {
        this.adSpace = adSpace;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setEnableRating(boolean enableRating) {
        this.enableRating = enableRating;
    }

    public boolean getEnableRating() {
        return this.enableRating;
    }

    public int getSubVersions() {
        return subVersions;
    }

    public void setSubVersions(int subVersions) {
        this.subVersions = subVersions;
    }
}
