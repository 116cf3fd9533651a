/*
 * Fetches paged book lists for a tag screen through two endpoints and passes each response to the
 * attached tags-list view, logging an analytics event for each outcome. Each method builds a
 * request observable, runs it on the io scheduler, delivers it on the Android main thread, and
 * registers the subscription with addSubscribe so that detach can cancel it. The callbacks read
 * the inherited cView field, which detach sets to null, so every view call is guarded. A CODE_SUCC
 * response goes to the list callback; other codes, null results and stream errors go to
 * onResultFail.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.homeData.MHomeMoreBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.ITagsListContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends the raw SuperPresenter, so cView is typed as the base view and every callback casts it
 * to ITagsListContract$View; a view of another type fails with ClassCastException at the first
 * cast.
 */
public class NTagsListPresenter extends SuperPresenter implements ParentContract$SuperPresenter {
    private DeerRequestAPI readerApi;

    @Inject
    public NTagsListPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /**
     * tags and sign are forwarded to getHomeMore unchanged; page is final so the anonymous
     * observer can still read it when the response arrives.
     */
    public void getMoreList(String tags, int sign, final int page) {
        addSubscribe(readerApi.getHomeMore(tags,sign,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<MHomeMoreBean>>() {
                    // Under the RxJava 1 contract, onCompleted follows onNext when the stream ends
                    // normally, so onResultSuccess reaches the view after whichever branch onNext
                    // took, including after an onResultFail for a non-success code.
                    @Override
                    public void onCompleted() {
                        if (cView!=null) ((ITagsListContract$View) cView).onResultSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        if (cView!=null) ((ITagsListContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.HomeMoreError,"code","-1");//logEvent code is "-1" 代表onError error
                    }

                    @Override
                    public void onNext(NResult<MHomeMoreBean> mHomeMoreBeanNResult) {
                        if (mHomeMoreBeanNResult!=null&&cView!=null){
                            // The second argument is true only for the first page: page 1 gives
                            // true, page 2 gives false.
                            if (mHomeMoreBeanNResult.getCode()==UserConstants.CODE_SUCC)
                            {
                                ((ITagsListContract$View) cView).onShowMoreListSuccess(mHomeMoreBeanNResult,page==1);
                                KEventUtils.logEvent(KEventEnums.HomeMoreSucc);
                            } else {
                                ((ITagsListContract$View) cView).onResultFail(mHomeMoreBeanNResult.getCode());
                                KEventUtils.logEvent(KEventEnums.HomeMoreError,"code",mHomeMoreBeanNResult.getCode()+"");
                            }
                        }else {
                            // This branch runs when the result is null or the view is detached; in
                            // the detached case the -100 event is still logged although a result
                            // arrived.
                            if (cView!=null) ((ITagsListContract$View) cView).onResultFail(0);
                            KEventUtils.logEvent(KEventEnums.HomeMoreError,"code","-100");
                        }
                    }
                }));
    }

    /**
     * Follows the same flow as getMoreList against getBookTagsList, with an untyped payload passed
     * to onShowTagsListSuccess and HomeTags events logged instead of HomeMore ones.
     */
    public void getTagsList(String tags, final int page) {
        addSubscribe(readerApi.getBookTagsList(tags,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<Object>>() {
                    @Override
                    public void onCompleted() {
                        if (cView!=null) ((ITagsListContract$View) cView).onResultSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        if (cView!=null) ((ITagsListContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.HomeTagsError,"code","-1");//logEvent code is "-1" 代表onError error
                    }

                    @Override
                    public void onNext(NResult<Object> objectNResult) {
                        if (objectNResult!=null&&cView!=null){
                            if (objectNResult.getCode()== UserConstants.CODE_SUCC)
                            {
                                ((ITagsListContract$View) cView).onShowTagsListSuccess(objectNResult,page==1);
                                KEventUtils.logEvent(KEventEnums.HomeTagsSucc);
                            } else {
                                ((ITagsListContract$View) cView).onResultFail(objectNResult.getCode());
                                KEventUtils.logEvent(KEventEnums.HomeTagsError,"code",objectNResult.getCode()+"");
                            }
                        }else {
                            if (cView!=null) ((ITagsListContract$View) cView).onResultFail(0);
                            KEventUtils.logEvent(KEventEnums.HomeTagsError,"code","-100");
                        }
                    }
                }));
    }
}
