package com.galdatro.reader.bean.wealCenter;

import java.util.List;

/**
 * The welfare center (GET /gift/center, POST /gift/daily_check_list): the check-in days, whether
 * today's premium gift is valid, the seconds between rewarded ads and the daily tasks.
 */
public class MGiftsCenterBean {
    private List<MCheckInBean> dailyCheckList;
    private boolean presentValid;
    private int rewardAdInterval;
    private List<MWelfareBean> dailyGiftList;

    public List<MCheckInBean> getDailyCheckList() {
        return dailyCheckList;
    }

    public boolean isPresentValid() {
        return presentValid;
    }

    public int getRewardAdInterval() {
        return rewardAdInterval;
    }

    public List<MWelfareBean> getDailyGiftList() {
        return dailyGiftList;
    }
}
