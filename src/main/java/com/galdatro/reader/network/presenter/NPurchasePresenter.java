/*
 * Drives three purchase-related server calls: loading the product list, sending a purchase receipt
 * to get the updated balance, and creating an order for a chosen channel. Each call runs on the io
 * scheduler, delivers on the main thread and registers through addSubscribe from SuperPresenter.
 * Each reports to the view held in cView while logging KEventUtils events. Only createOrder checks
 * the login state first; requestProductList and getBalance send their requests regardless. Success
 * is signalled in onNext for the product list and balance, but in onCompleted for order creation.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MBalanceBean;
import com.galdatro.reader.bean.MProductsBean;
import com.galdatro.reader.bean.bookOrder.MOrderBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IPurchaseContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NPurchasePresenter extends SuperPresenter<IPurchaseContract$View> implements ParentContract$SuperPresenter<IPurchaseContract$View> {

    /**
     * Injected through the constructor and used by all three requests.
     */
    private DeerRequestAPI readerApi;

    @Inject
    public NPurchasePresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }


    /**
     * Loads products with no login check; on success the view gets the whole NResult through
     * onProductListSuccess followed by onResultSuccess.
     */
    public void requestProductList() {

        addSubscribe(
                readerApi.getProductList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<MProductsBean>>() {


                            // Empty because onNext already reports success or failure for the
                            // single reply.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("onError: " + e);
                                if (cView != null) {
                                    // A transport failure reports CODE_Network to the view, while a null
                                    // result below reports 0.
                                    cView.onResultFail(UserConstants.CODE_Network);
                                }
                                KEventUtils.logEvent(KEventEnums.ProductListError, "code", "-1");
                            }

                            @Override
                            public void onNext(NResult<MProductsBean> mView) {

                                // Same three-way split as the other requests: a success code, a
                                // server code passed through, or a null reply or missing view
                                // logged as "-100".
                                if (mView != null && cView != null) {
                                    if (mView.getCode() == UserConstants.CODE_SUCC) {
                                        cView.onProductListSuccess(mView);
                                        cView.onResultSuccess();
                                    } else {
                                        cView.onResultFail(mView.getCode());
                                        KEventUtils.logEvent(KEventEnums.ProductListError, "code", mView.getCode() + "");
                                    }
                                } else {
                                    if (null != cView) {
                                        cView.onResultFail(0);
                                    }
                                    KEventUtils.logEvent(KEventEnums.ProductListError, "code", "-100");
                                }


                            }
                        }));
    }


    /**
     * Sends receiptData, purchaseId and priceCurrencyCode unchanged to getBuy and reports the
     * returned balance; RequestIAPBalance is logged before the request is made, so every attempt
     * is counted even if the request then fails.
     */
    public void getBalance(String receiptData, String purchaseId,long priceCurrencyCode) {
        KEventUtils.logEvent(KEventEnums.RequestIAPBalance);
        addSubscribe(
                readerApi.getBuy(receiptData, purchaseId,priceCurrencyCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<MBalanceBean>>() {


                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("onError: " + e);
                                if (cView != null) {
                                    // Both a stream error and a null reply or missing view report
                                    // code 1002 to the view, while a server rejection reports the
                                    // server's own code.
                                    cView.onResultFail(1002);
                                }
                                KEventUtils.logEvent(KEventEnums.IAPBalanceError, "code", "-1");
                            }

                            @Override
                            public void onNext(NResult<MBalanceBean> mView) {

                                // A missing view with a valid reply still logs IAPBalanceError
                                // "-100", so that event does not by itself mean the server failed.
                                if (mView != null && cView != null) {
                                    if (mView.getCode() == UserConstants.CODE_SUCC) {
                                        cView.onBalanceSuccess(mView);
                                        cView.onResultSuccess();

                                    } else {
                                        cView.onResultFail(mView.getCode());
                                        KEventUtils.logEvent(KEventEnums.IAPBalanceError, "code", mView.getCode() + "");

                                    }
                                } else {
                                    if (null != cView) {
                                        cView.onResultFail(1002);
                                    }
                                    KEventUtils.logEvent(KEventEnums.IAPBalanceError, "code", "-100");

                                }


                            }
                        }));
    }

    /**
     * Asks the server to create an order for channelId; a logged-out call returns before even the
     * RequestCreateOrder event is logged.
     */
    public void createOrder(String channelId) {
        if(!UsersParamModel.getInstance().isLogin())
        {
            return ;
        }
        KEventUtils.logEvent(KEventEnums.RequestCreateOrder);
        addSubscribe(
                readerApi.getCreate_order(channelId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<MOrderBean>>() {


                            // Unlike the other two requests, success is signalled here, so
                            // onResultSuccess follows onGetOrderSuccess and also follows
                            // orderError when the reply carried a non-success code.
                            @Override
                            public void onCompleted() {
                                if (cView != null) {
                                    cView.onResultSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("onError: " + e);
                                if (cView != null) {
                                    cView.onResultFail(0);
                                }
                                KEventUtils.logEvent(KEventEnums.CreateOrderFail, "code", "-1");
                            }

                            @Override
                            public void onNext(NResult<MOrderBean> mView) {

                                // A server rejection goes to orderError with both code and message
                                // instead of onResultFail, e.g. a reply with code 5 calls
                                // orderError(5, message) and logs CreateOrderFail with "5".
                                if (mView != null && cView != null) {
                                    if (mView.getCode() == UserConstants.CODE_SUCC) {
                                        cView.onGetOrderSuccess(mView);
                                    } else {
                                        cView.orderError(mView.getCode(),mView.getMsg());
                                        KEventUtils.logEvent(KEventEnums.CreateOrderFail, "code", mView.getCode() + "");

                                    }
                                } else {
                                    // A null reply or missing view falls back to onResultFail(0)
                                    // with "-100", just as a stream error gives onResultFail(0)
                                    // with "-1".
                                    if (null != cView) {
                                        cView.onResultFail(0);
                                    }
                                    KEventUtils.logEvent(KEventEnums.CreateOrderFail, "code", "-100");

                                }


                            }
                        }));
    }

}
