/*
 * Callbacks for purchasing: the product list, the balance, a created order, and failures with a
 * code and message.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MBalanceBean;
import com.galdatro.reader.bean.MProductsBean;
import com.galdatro.reader.bean.bookOrder.MOrderBean;

/** 商品信息 */
public interface IPurchaseContract$View extends ParentContract$SuperView {
     void onProductListSuccess(NResult<MProductsBean> data);

     /** 余额 */
     void onBalanceSuccess(NResult<MBalanceBean> data);

     /**
      * Unlike onResultFail inherited from the parent view, this failure callback also carries an
      * error message.
      */
     void orderError(int code, String error);

     void onGetOrderSuccess(NResult<MOrderBean> data);
}
