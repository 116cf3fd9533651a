/*
 * Fetches the signed-in user's balance, refreshes the VIP flag in UsersParamModel from it, and
 * shows it through the view held in cView. getBalance returns without a request when no user is
 * logged in. Otherwise it runs the request on the io scheduler, observes on the main thread and
 * registers the subscription with addSubscribe.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MBalanceBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IProfileContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NProfilePresenter extends SuperPresenter<IProfileContract$View> implements ParentContract$SuperPresenter<IProfileContract$View> {

    /**
     * Injected through the constructor; getBalance is its only user.
     */
    private DeerRequestAPI requestApi;

    @Inject
    public NProfilePresenter(DeerRequestAPI readerApi) {
        this.requestApi = readerApi;
    }



    public void getBalance() {

        if(!UsersParamModel.getInstance().isLogin())
        {
            return;
        }
        addSubscribe(
                requestApi.getBalance()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<MBalanceBean>>() {


                            // Left empty because onNext already calls onResultSuccess after a
                            // successful reply.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A stream error reaches the view as code 0 and is logged with
                                // "-1".
                                LogUtils.d("onError: " + e);
                                if (cView != null) {
                                    cView.onResultFail(0);
                                }
                                KEventUtils.logEvent(KEventEnums.MineBalanceError, "code", "-1");
                            }

                            @Override
                            public void onNext(NResult<MBalanceBean> mView) {
                                // A null reply or missing view is logged with "-100"; a
                                // non-success server code is passed to onResultFail and logged as
                                // its own value.
                                if (mView != null && cView != null) {
                                    if (mView.getCode() == UserConstants.CODE_SUCC) {

                                        // The VIP flag is updated before the view is told, so
                                        // anything the view reads from UsersParamModel in its
                                        // callback already reflects this reply; with null data the
                                        // flag is left as it was, yet onShowBalanceSuccess still
                                        // receives the whole NResult.
                                        if(mView.getData() != null)
                                        {
                                            UsersParamModel.getInstance().checkUpdateVIP(mView.getData().isVip());
                                        }
                                        cView.onShowBalanceSuccess(mView);
                                        cView.onResultSuccess();
                                    } else {
                                        cView.onResultFail(mView.getCode());
                                        KEventUtils.logEvent(KEventEnums.MineBalanceError, "code", mView.getCode() + "");
                                    }
                                } else {
                                    if (null != cView) {
                                        cView.onResultFail(0);
                                    }
                                    KEventUtils.logEvent(KEventEnums.MineBalanceError, "code", "-100");
                                }

                            }
                        }));
    }


}
