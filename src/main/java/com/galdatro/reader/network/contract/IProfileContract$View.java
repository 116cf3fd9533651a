/*
 * Callback through which the profile screen receives the account balance wrapped in NResult.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MBalanceBean;

/** 个人中心 */
public interface IProfileContract$View extends ParentContract$SuperView {
     void onShowBalanceSuccess(NResult<MBalanceBean> data);
}
