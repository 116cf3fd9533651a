/*
 * Fetches the chart list from DeerRequestAPI and reports the outcome to an ITopRankContract$View
 * and to analytics. It uses the same pipeline as TopCompletePresenter: the call runs on an io
 * thread, callbacks arrive on the main thread, the inherited cView is checked for null before each
 * use, and the subscription goes to addSubscribe.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.chartRank.MChartBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.ITopRankContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopRankPresenter extends SuperPresenter implements ParentContract$SuperPresenter{
    private DeerRequestAPI readerApi;

    @Inject
    public TopRankPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /**
     * Takes no arguments, so every call issues the same getChart request. On success,
     * onShowRankListFinish receives the whole NResult, list included.
     */
    public void getRankList() {
        addSubscribe(
                readerApi.getChart()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<List<MChartBean>>>() {
                            // If the stream completes after onNext, this still runs after a
                            // non-success code has already triggered onResultFail, so the view can
                            // get both callbacks.
                            @Override
                            public void onCompleted() {
                                if (cView != null) ((ITopRankContract$View)cView).onResultSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("onError: " + e);
                                if (cView != null) ((ITopRankContract$View)cView).onResultFail(0);
                                KEventUtils.logEvent(KEventEnums.HomeRankError , "code" , "-1");
                            }
                            @Override
                            public void onNext(NResult<List<MChartBean>> collectionNResult) {
                                // Event codes follow one scheme: -1 from onError, -100 for a null
                                // result or a missing view, and otherwise the server's own code.
                                if (collectionNResult != null&&cView!=null) {
                                    if(collectionNResult.getCode() == UserConstants.CODE_SUCC){
                                        ((ITopRankContract$View)cView).onShowRankListFinish(collectionNResult);
                                        KEventUtils.logEvent(KEventEnums.HomeRankSucc);

                                    }else{
                                        ((ITopRankContract$View)cView).onResultFail(collectionNResult.getCode());
                                        KEventUtils.logEvent(KEventEnums.HomeRankError , "code" , "" + collectionNResult.getCode());
                                    }
                                } else {
                                    if (cView != null) ((ITopRankContract$View)cView).onResultFail(0);
                                    KEventUtils.logEvent(KEventEnums.HomeRankError , "code" , "-100");
                                }
                            }
                        })
        );
    }
}
