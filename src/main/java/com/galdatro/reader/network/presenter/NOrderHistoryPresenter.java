/*
 * Loads the signed-in user's paged recharge, expire and consume lists from DeerRequestAPI and
 * hands each page to the view held in cView. The three public methods share one pattern. Each
 * returns at once when UsersParamModel reports no login, runs the request on the io scheduler,
 * delivers callbacks on the Android main thread, and registers the subscription through
 * addSubscribe from SuperPresenter. Each observer sends data or a failure code to the view and
 * logs a success or error event, tagging errors with "-1" for a stream error, the server code for
 * a non-success reply, and "-100" for a null reply or a missing view.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MConsumeListBean;
import com.galdatro.reader.bean.MRechargeListBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IOrderHistoryContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no page state of its own; callers pass the page number and refresh flag on every call, and
 * the flag is handed back unchanged to the view callback.
 */
public class NOrderHistoryPresenter extends SuperPresenter<IOrderHistoryContract$View> implements ParentContract$SuperPresenter<IOrderHistoryContract$View> {

    /**
     * Injected through the constructor and shared by all three list requests.
     */
    private DeerRequestAPI requestApi;

    @Inject
    public NOrderHistoryPresenter(DeerRequestAPI readerApi) {
        this.requestApi = readerApi;
    }



    /**
     * Requests one page of recharge records; page goes straight to getRecharge_list, and isRefresh
     * is not read here but only reaches onShowBuyOrderSuccess unchanged.
     */
    public void getRechargeList(int page, boolean isRefresh) {

        // A logged-out call makes no request and sends nothing to the view, so neither a success
        // nor a failure callback fires.
        if(!UsersParamModel.getInstance().isLogin())
        {
            return;
        }
        // Network work runs on Schedulers.io() while every observer callback runs on the main
        // thread, so the view can be touched directly inside them.
        addSubscribe(
                requestApi.getRecharge_list(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<List<MRechargeListBean>>>() {


                            // Runs only when the stream ends without error, after onNext, so
                            // onResultSuccess reaches the view after whichever callback onNext
                            // made; onError and onCompleted never both run.
                            @Override
                            public void onCompleted() {
                                if (cView != null) {
                                    cView.onResultSuccess();
                                }
                            }

                            // Covers any error signalled by the stream before an NResult arrived;
                            // the view gets code 0 and the event is tagged "-1".
                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("onError: " + e);
                                if (cView != null) {
                                    cView.onResultFail(0);
                                }
                                KEventUtils.logEvent(KEventEnums.BuyOrderError, "code", "-1");
                            }

                            // Takes the single NResult: a success code delivers the list, and any
                            // other code is forwarded as it stands, e.g. a reply with code 5
                            // reaches the view as onResultFail(5) and is logged with "5".
                            @Override
                            public void onNext(NResult<List<MRechargeListBean>> mView) {

                                // Both the reply and the view must be present; if only the view is
                                // missing, nothing is shown but the "-100" event is still logged.
                                if (mView != null && cView != null) {
                                    if (mView.getCode() == UserConstants.CODE_SUCC) {
                                        cView.onShowBuyOrderSuccess(mView.getData(), isRefresh);
                                        KEventUtils.logEvent(KEventEnums.BuyOrderSucc);
                                    } else {
                                        cView.onResultFail(mView.getCode());
                                        KEventUtils.logEvent(KEventEnums.BuyOrderError, "code", mView.getCode() + "");
                                    }
                                } else {
                                    if (null != cView) {
                                        cView.onResultFail(0);
                                    }
                                    KEventUtils.logEvent(KEventEnums.BuyOrderError, "code", "-100");
                                }


                            }
                        }));
    }

    /**
     * Same flow as getRechargeList against getExpire_list, delivering MRechargeListBean rows
     * through onShowExpireSuccess and logging ExpireList events.
     */
    public void getExpireList(int page, boolean isRefresh) {
        if(!UsersParamModel.getInstance().isLogin())
        {
            return;
        }

        addSubscribe(
                requestApi.getExpire_list(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<List<MRechargeListBean>>>() {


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
                                KEventUtils.logEvent(KEventEnums.ExpireListError, "code", "-1");
                            }

                            @Override
                            public void onNext(NResult<List<MRechargeListBean>> mView) {

                                if (mView != null && cView != null) {
                                    if (mView.getCode() == UserConstants.CODE_SUCC) {
                                        cView.onShowExpireSuccess(mView.getData(), isRefresh);
                                        KEventUtils.logEvent(KEventEnums.ExpireListSucc);
                                    } else {
                                        cView.onResultFail(mView.getCode());
                                        KEventUtils.logEvent(KEventEnums.ExpireListError, "code", mView.getCode() + "");
                                    }
                                } else {
                                    if (null != cView) {
                                        cView.onResultFail(0);
                                    }
                                    KEventUtils.logEvent(KEventEnums.ExpireListError, "code", "-100");
                                }


                            }
                        }));
    }


    /**
     * Same flow again against getConsume_list, with MConsumeListBean rows, onShowConsumeSuccess
     * and Consumelist events.
     */
    public void getConsumeList(int page, boolean isRefresh) {
        if(!UsersParamModel.getInstance().isLogin())
        {
            return;
        }

        addSubscribe(
                requestApi.getConsume_list(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<List<MConsumeListBean>>>() {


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
                                KEventUtils.logEvent(KEventEnums.ConsumelistError, "code", "-1");
                            }

                            @Override
                            public void onNext(NResult<List<MConsumeListBean>> mView) {

                                // getData() is passed on as received and may be null or empty;
                                // this method does not check it.
                                if (mView != null && cView != null) {
                                    if (mView.getCode() == UserConstants.CODE_SUCC) {
                                        cView.onShowConsumeSuccess(mView.getData(), isRefresh);
                                        KEventUtils.logEvent(KEventEnums.ConsumelistSucc);
                                    } else {
                                        cView.onResultFail(mView.getCode());
                                        KEventUtils.logEvent(KEventEnums.ConsumelistError, "code", mView.getCode() + "");
                                    }
                                } else {
                                    if (null != cView) {
                                        cView.onResultFail(0);
                                    }
                                    KEventUtils.logEvent(KEventEnums.ConsumelistError, "code", "-100");
                                }


                            }
                        }));
    }


}
