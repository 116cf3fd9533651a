/*
 * Callbacks for the welfare center: gift center data, the new user gift, daily check-in state and
 * the result of adding a gift.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.newUser.MNewUserGiftBean;
import com.galdatro.reader.bean.wealCenter.MDailyCheckBean;
import com.galdatro.reader.bean.wealCenter.MGiftsCenterBean;

/** 福利中心 */
public interface IWelfareContract$View extends ParentContract$SuperView {
    /** 礼包中心 */
     void onShowGiftCenterSuccess(NResult<MGiftsCenterBean> data);
     /** 新手礼包 */
     void onShowNewUserGiftSuccess(NResult<MNewUserGiftBean> data);
    /** 用户签到信息 */
     void onDailyCheckFinish(NResult<MDailyCheckBean> data);
     /**
      * The gift result has the same MDailyCheckBean payload type as onDailyCheckFinish.
      */
     void onGiftAddSuccess(NResult<MDailyCheckBean> data);
}
