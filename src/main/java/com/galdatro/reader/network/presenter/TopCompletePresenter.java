/*
 * Fetches four home-screen lists from DeerRequestAPI and reports each outcome to the attached view
 * and to analytics. Every request method builds the same RxJava pipeline: the call runs on the io
 * scheduler, callbacks arrive on the Android main thread, and the subscription is handed to the
 * inherited addSubscribe. In onNext a code equal to CODE_SUCC routes the payload to a view
 * callback, and any other code goes to onResultFail. onError and null results also end in
 * onResultFail. The view is the inherited cView, cast to IHomeListContract$View and checked for
 * null before each call.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.bean.bookFetured.FeaturedParentBean;
import com.galdatro.reader.bean.bookTopic.MTopicListBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IHomeListContract$View;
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
 * Declares only the injected API client; cView and addSubscribe are not declared here and come
 * from SuperPresenter.
 */
public class TopCompletePresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    private DeerRequestAPI readerApi;

    @Inject
    public TopCompletePresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /**
     * Loads one page of the WanBen list for a gender. gender and page go straight to getWanBen,
     * and page also sets the first-page flag handed to the view, so page 1 gives true and page 2
     * gives false.
     */
    public void requestWanbenList(final int gender ,final int page) {
        // subscribeOn moves the network call off the caller's thread and observeOn brings every
        // callback back to the main thread, so the view methods below run where UI work is
        // allowed.
        addSubscribe(
                readerApi.getWanBen(gender,page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<List<MSubBookBean>>>() {
                            // In RxJava 1 this runs after onNext when the stream finishes
                            // normally, but never after onError. A result carrying a non-success
                            // code can therefore still end here, and the view then sees
                            // onResultFail followed by onResultSuccess.
                            @Override
                            public void onCompleted() {
                                if (cView != null) ((IHomeListContract$View) cView).onResultSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An exception from the call or the stream carries no server code,
                                // so the view gets 0 and the event records -1.
                                LogUtils.d("onError: " + e);
                                if (cView != null) ((IHomeListContract$View) cView).onResultFail(0);
                                KEventUtils.logEvent(KEventEnums.HomeWanBenError , "code" , "-1");
                            }
                            @Override
                            public void onNext(NResult<List<MSubBookBean>> collectionNResult) {
                                // Both checks share one branch, so a null result and a detached
                                // view both fall through to the else branch below.
                                if (collectionNResult != null&&cView!=null) {
                                    // Only a code equal to CODE_SUCC counts as data. Any other
                                    // server code is passed unchanged to onResultFail and logged
                                    // as the event's code value.
                                    if(collectionNResult.getCode() == UserConstants.CODE_SUCC){
                                        ((IHomeListContract$View) cView).onShowWanBenSuccess(collectionNResult, gender,page == 1);
                                        KEventUtils.logEvent(KEventEnums.HomeWanBenSucc);
                                    }else{
                                        ((IHomeListContract$View) cView).onResultFail(collectionNResult.getCode());
                                        KEventUtils.logEvent(KEventEnums.HomeWanBenError , "code" , "" + collectionNResult.getCode());
                                    }
                                } else {
                                    // -100 marks this branch in analytics. It is logged even when
                                    // the view is gone, although onResultFail only fires when a
                                    // view exists.
                                    if (cView != null) ((IHomeListContract$View) cView).onResultFail(0);
                                    KEventUtils.logEvent(KEventEnums.HomeWanBenError , "code" , "-100");
                                }
                            }
                        })
        );
    }
    /**
     * Requests getTopFeaturedListXianMian and delivers through onShowCateListOK, using the same
     * page-1 flag and the same -1, -100 and server-code scheme as requestWanbenList. Its events
     * use the HomeXianMian keys.
     */
    public void requestCategoryList(final int gender ,final int page) {
        addSubscribe(
                readerApi.getTopFeaturedListXianMian(gender,page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<FeaturedParentBean>>() {
                            @Override
                            public void onCompleted() {
                                if (cView != null) ((IHomeListContract$View) cView).onResultSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("onError: " + e);
                                if (cView != null) ((IHomeListContract$View) cView).onResultFail(0);
                                KEventUtils.logEvent(KEventEnums.HomeXianMianError , "code" , "-1");
                            }
                            @Override
                            public void onNext(NResult<FeaturedParentBean> collectionNResult) {
                                if (collectionNResult != null&&cView!=null) {
                                    if(collectionNResult.getCode() == UserConstants.CODE_SUCC){
                                        ((IHomeListContract$View) cView).onShowCateListOK(collectionNResult, gender,page == 1);
                                        KEventUtils.logEvent(KEventEnums.HomeXianMianSucc);

                                    }else{
                                        ((IHomeListContract$View) cView).onResultFail(collectionNResult.getCode());
                                        KEventUtils.logEvent(KEventEnums.HomeXianMianError , "code" , "" + collectionNResult.getCode());
                                    }
                                } else {
                                    if (cView != null) ((IHomeListContract$View) cView).onResultFail(0);
                                    KEventUtils.logEvent(KEventEnums.HomeXianMianError , "code" , "-100");
                                }
                            }
                        })
        );
    }
    /**
     * Shares the FeaturedParentBean payload and the onShowCateListOK callback with
     * requestCategoryList. Only the endpoint, getTopFeaturedList, and the HomeJingXuan event keys
     * differ, so the callback's arguments alone do not show which request produced them.
     */
    public void requestTopFeatured(final int gender , final int page) {
        addSubscribe(
                readerApi.getTopFeaturedList(gender,page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<FeaturedParentBean>>() {
                            @Override
                            public void onCompleted() {
                                if (cView != null) ((IHomeListContract$View) cView).onResultSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("onError: " + e);
                                if (cView != null) ((IHomeListContract$View) cView).onResultFail(0);
                                KEventUtils.logEvent(KEventEnums.HomeJingXuanError , "code" , "-1");
                            }
                            @Override
                            public void onNext(NResult<FeaturedParentBean> collectionNResult) {
                                if (collectionNResult != null&&cView!=null) {
                                    if(collectionNResult.getCode() == UserConstants.CODE_SUCC){
                                        ((IHomeListContract$View) cView).onShowCateListOK(collectionNResult,gender,page == 1);
                                        KEventUtils.logEvent(KEventEnums.HomeJingXuanSucc);
                                    }else{
                                        ((IHomeListContract$View) cView).onResultFail(collectionNResult.getCode());
                                        KEventUtils.logEvent(KEventEnums.HomeJingXuanError , "code" , "" + collectionNResult.getCode());
                                    }

                                } else {
                                    if (cView != null) ((IHomeListContract$View) cView).onResultFail(0);
                                    KEventUtils.logEvent(KEventEnums.HomeJingXuanError , "code" , "-100");
                                }
                            }
                        })
        );
    }
    /**
     * Fetches one ZhuanTi by id with no gender or paging, so onShowTopicSuccess receives only the
     * result. id goes to getZhuanTi unchanged, with no check here for null or empty values.
     */
    public void requestTopicList(String id) {
        addSubscribe(
                readerApi.getZhuanTi(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NResult<MTopicListBean>>() {
                            @Override
                            public void onCompleted() {
                                if (cView != null) ((IHomeListContract$View) cView).onResultSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("onError: " + e);
                                if (cView != null) ((IHomeListContract$View) cView).onResultFail(0);
                                // Uses the zhuanTi event keys with the same codes as the other
                                // requests: -1 here, -100 for a null result or a missing view, and
                                // the server code otherwise.
                                KEventUtils.logEvent(KEventEnums.zhuanTiError , "code" , "-1");
                            }
                            @Override
                            public void onNext(NResult<MTopicListBean> collectionNResult) {
                                if (collectionNResult != null&&cView!=null) {
                                    if(collectionNResult.getCode() == UserConstants.CODE_SUCC){
                                        ((IHomeListContract$View) cView).onShowTopicSuccess(collectionNResult);
                                        KEventUtils.logEvent(KEventEnums.zhuanTiSucc);
                                    }else{
                                        ((IHomeListContract$View) cView).onResultFail(collectionNResult.getCode());
                                        KEventUtils.logEvent(KEventEnums.zhuanTiError , "code" , "" + collectionNResult.getCode());
                                    }
                                } else {
                                    if (cView != null) ((IHomeListContract$View) cView).onResultFail(0);
                                    KEventUtils.logEvent(KEventEnums.zhuanTiError , "code" , "-100");
                                }
                            }
                        })
        );
    }
}
