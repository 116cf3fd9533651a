/*
 * Serializable state of one day in a check-in calendar: the day number, the gift count, whether it
 * is today and whether it was checked in. All accessors store and return fields as given.
 */
package com.galdatro.reader.bean.wealCenter;

import java.io.Serializable;

//签到日历
public class MCheckInBean implements Serializable {

    private static final long serialVersionUID = 4979009374906575429L;

    private int dayCount; //当前签到日
    private int giftCount; //礼包数量
    private boolean isToday; //是否今日
    private boolean hasCheck;//是否签到

    public int getDayCount() {
        return this.dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getGiftCount() {
        return this.giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * The accessors are named isToday and setToday, so bean-style introspection sees the property
     * as today rather than isToday.
     */
    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }
}
