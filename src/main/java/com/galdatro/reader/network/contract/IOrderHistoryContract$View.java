/*
 * Callbacks that deliver three order history lists, two of them of recharge records and one of
 * consumption records.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.bean.MConsumeListBean;
import com.galdatro.reader.bean.MRechargeListBean;

import java.util.List;

/** 订单历史 */
public interface IOrderHistoryContract$View extends ParentContract$SuperView {
     /**
      * isEmpty is passed alongside the list, so an empty page can be told apart from further data.
      */
     void onShowBuyOrderSuccess(List<MRechargeListBean> datas,boolean isEmpty);
     void onShowConsumeSuccess(List<MConsumeListBean> datas,boolean isEmpty);
     void onShowExpireSuccess(List<MRechargeListBean> datas,boolean isEmpty);
}
