/*
 * Requests gift-center, new-user gift, daily check-in, check-in list and gift-claim data, each as
 * one network call whose result is passed to the attached welfare view. Every method builds the
 * request, subscribes on io, observes on the main thread and stores the subscription through
 * addSubscribe, so detach cancels pending calls. In most methods a non-null CODE_SUCC result goes
 * to a method-specific success callback and any other code goes to onResultFail with that code. A
 * null result or a missing view gives onResultFail(0) when a view exists, and each outcome logs an
 * event carrying the server code, -1 or -100.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.newUser.MNewUserGiftBean;
import com.galdatro.reader.bean.wealCenter.MDailyCheckBean;
import com.galdatro.reader.bean.wealCenter.MGiftsCenterBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IWelfareContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * cView comes from the raw SuperPresenter, so each callback casts it to IWelfareContract$View
 * before use.
 */
public class NWelfarePresenter extends SuperPresenter implements ParentContract$SuperPresenter {
    private DeerRequestAPI readerApi;
    @Inject
    public NWelfarePresenter(DeerRequestAPI readerApi) {
        this.readerApi=readerApi;
    }

    public void requestGiftCenter() {
        addSubscribe(readerApi.getGiftCenterList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<MGiftsCenterBean>>() {
                    // onCompleted runs after onNext whenever the stream ends normally, so the view
                    // gets onResultSuccess even after onNext reported a failure code through
                    // onResultFail.
                    @Override
                    public void onCompleted() {
                        if (cView!=null) ((IWelfareContract$View) cView).onResultSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        // Unlike the other methods in this class, which pass 0 on a stream error,
                        // this one passes UserConstants.CODE_Network.
                        if (cView!=null) ((IWelfareContract$View) cView).onResultFail(UserConstants.CODE_Network);
                        KEventUtils.logEvent(KEventEnums.WealCenterError,"code","-1");//logEvent code is "-1" 代表onError error
                    }

                    @Override
                    public void onNext(NResult<MGiftsCenterBean> mGiftsCenterBeanNResult) {
                        // A non-null result that arrives after detach also falls to the else
                        // branch; there only the -100 event is logged, because the view call is
                        // skipped.
                        if (mGiftsCenterBeanNResult!=null&&cView!=null){
                            if (mGiftsCenterBeanNResult.getCode()==UserConstants.CODE_SUCC){
                                ((IWelfareContract$View) cView).onShowGiftCenterSuccess(mGiftsCenterBeanNResult);
                                KEventUtils.logEvent(KEventEnums.WealCenterSucc);
                            }else {
                                ((IWelfareContract$View) cView).onResultFail(mGiftsCenterBeanNResult.getCode());
                                KEventUtils.logEvent(KEventEnums.WealCenterError,"code",mGiftsCenterBeanNResult.getCode()+"");
                            }
                        }else {
                            if (cView!=null) ((IWelfareContract$View) cView).onResultFail(0);
                            KEventUtils.logEvent(KEventEnums.WealCenterError,"code","-100");
                        }//logEvent code is "-100" 代表原生解析异常，一般是null了；
                    }
                }));
    }

    /**
     * Matches requestGiftCenter in structure but targets the new-user gift list and reports
     * success through onShowNewUserGiftSuccess.
     */
    public void getNewUserGiftList() {
        addSubscribe(readerApi.getNewUserGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<MNewUserGiftBean>>() {
                    @Override
                    public void onCompleted() {
                        if (cView!=null) ((IWelfareContract$View) cView).onResultSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        // A stream error and a null result both reach the view as onResultFail(0),
                        // so the view sees them alike; only the logged code (-1 versus -100)
                        // separates them.
                        if (cView!=null) ((IWelfareContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.NewUserGiftError,"code","-1");//logEvent code is "-1" 代表onError error
                    }

                    @Override
                    public void onNext(NResult<MNewUserGiftBean> mNewUserGiftBeanNResult) {
                        if (mNewUserGiftBeanNResult!=null&&cView!=null){
                            if (mNewUserGiftBeanNResult.getCode()==UserConstants.CODE_SUCC)
                            {
                                ((IWelfareContract$View) cView).onShowNewUserGiftSuccess(mNewUserGiftBeanNResult);
                                KEventUtils.logEvent(KEventEnums.NewUserGiftSucc);
                            } else {
                                ((IWelfareContract$View) cView).onResultFail(mNewUserGiftBeanNResult.getCode());
                                KEventUtils.logEvent(KEventEnums.NewUserGiftError,"code",mNewUserGiftBeanNResult.getCode()+"");
                            }
                        }else {
                            if (cView!=null) ((IWelfareContract$View) cView).onResultFail(0);
                            KEventUtils.logEvent(KEventEnums.NewUserGiftError,"code","-100");
                        }//logEvent code is "-100" 代表原生解析异常，一般是null了；
                    }
                }));
    }

    /**
     * Besides CODE_SUCC, the CODE_Checked and CODE_LOGIN answers also reach onDailyCheckFinish, so
     * that callback receives non-success results and has to read getCode itself.
     */
    public void getDailyCheck() {
        addSubscribe(readerApi.getDailyCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<MDailyCheckBean>>() {
                    @Override
                    public void onCompleted() {
                        if (cView!=null) ((IWelfareContract$View) cView).onResultSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        if (cView!=null) ((IWelfareContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.CheckInDayError,"code","-1");//logEvent code is "-1" 代表onError error
                    }

                    @Override
                    public void onNext(NResult<MDailyCheckBean> mDailyCheckBeanNResult) {
                        if (mDailyCheckBeanNResult!=null&&cView!=null){
                            if (mDailyCheckBeanNResult.getCode()==UserConstants.CODE_SUCC)
                            {
                                ((IWelfareContract$View) cView).onDailyCheckFinish(mDailyCheckBeanNResult);
                                KEventUtils.logEvent(KEventEnums.CheckInDaySucc);
                            }else {
                                // The already-checked and sign-in answers go to the branches the views
                                // keep for them in onDailyCheckFinish.
                                if (mDailyCheckBeanNResult.getCode()==UserConstants.CODE_Checked
                                        || mDailyCheckBeanNResult.getCode()==UserConstants.CODE_LOGIN)
                                    ((IWelfareContract$View) cView).onDailyCheckFinish(mDailyCheckBeanNResult);
                                else ((IWelfareContract$View) cView).onResultFail(mDailyCheckBeanNResult.getCode());
                                // Logged for every non-success code, including the two routed to
                                // onDailyCheckFinish, so CheckInDayError also counts
                                // already-checked and sign-in answers.
                                KEventUtils.logEvent(KEventEnums.CheckInDayError,"code",mDailyCheckBeanNResult.getCode()+"");
                            }
                        }else {
                            if (cView!=null) ((IWelfareContract$View) cView).onResultFail(0);
                            KEventUtils.logEvent(KEventEnums.CheckInDayError,"code","-100");
                        }//logEvent code is "-100" 代表原生解析异常，一般是null了；
                    }
                }));
    }

    /**
     * Fetches the check-in list but hands it to onShowGiftCenterSuccess, the same callback
     * requestGiftCenter uses with the same MGiftsCenterBean payload type; only the logged events
     * (CheckList versus WealCenter) differ.
     */
    public void getDailyCheckList() {
        addSubscribe(readerApi.getDaily_check_list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<MGiftsCenterBean>>() {
                    @Override
                    public void onCompleted() {
                        if (cView!=null) ((IWelfareContract$View) cView).onResultSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        if (cView!=null) ((IWelfareContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.CheckListError,"code","-1");//logEvent code is "-1" 代表onError error
                    }

                    @Override
                    public void onNext(NResult<MGiftsCenterBean> mGiftsCenterBeanNResult) {
                        if (mGiftsCenterBeanNResult!=null&&cView!=null){
                            if (mGiftsCenterBeanNResult.getCode()==UserConstants.CODE_SUCC){
                                ((IWelfareContract$View) cView).onShowGiftCenterSuccess(mGiftsCenterBeanNResult);
                                KEventUtils.logEvent(KEventEnums.CheckListSucc);
                            }else {
                                ((IWelfareContract$View) cView).onResultFail(mGiftsCenterBeanNResult.getCode());
                                KEventUtils.logEvent(KEventEnums.CheckListError,"code",mGiftsCenterBeanNResult.getCode()+"");
                            }
                        }else {
                            if (cView!=null) ((IWelfareContract$View) cView).onResultFail(0);
                            KEventUtils.logEvent(KEventEnums.CheckListError,"code","-100");
                        }//logEvent code is "-100" 代表原生解析异常，一般是null了；
                    }
                }));
    }

    /**
     * giftId is sent to getGiftAdd. type only chooses which events are logged: 0 logs the
     * NewUserTask pair, 1 logs the EeveryDayTask pair, and any other value logs nothing, while the
     * view callbacks stay the same.
     */
    public void giftsAdd(int giftId, final int type) {
        addSubscribe(readerApi.getGiftAdd(giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<MDailyCheckBean>>() {
                    @Override
                    public void onCompleted() {
                        if (cView!=null) ((IWelfareContract$View) cView).onResultSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        if (cView!=null) ((IWelfareContract$View) cView).onResultFail(0);
                        if (type==0) KEventUtils.logEvent(KEventEnums.NewUserTaskError,"code","-1");//logEvent code is "-1" 代表onError error
                        if (type==1) KEventUtils.logEvent(KEventEnums.EeveryDayTaskError,"code","-1");//logEvent code is "-1" 代表onError error
                    }

                    @Override
                    public void onNext(NResult<MDailyCheckBean> mDailyCheckBeanNResult) {
                        if (mDailyCheckBeanNResult!=null&&cView!=null){
                            if (mDailyCheckBeanNResult.getCode()==UserConstants.CODE_SUCC) {
                                ((IWelfareContract$View) cView).onGiftAddSuccess(mDailyCheckBeanNResult);
                                if (type==0) KEventUtils.logEvent(KEventEnums.NewUserTask);
                                if (type==1) KEventUtils.logEvent(KEventEnums.EeveryDayTask);
                            }
                            else {
                                ((IWelfareContract$View) cView).onResultFail(mDailyCheckBeanNResult.getCode());
                                if (type==0) KEventUtils.logEvent(KEventEnums.NewUserTaskError,"code",mDailyCheckBeanNResult.getCode()+"");
                                if (type==1) KEventUtils.logEvent(KEventEnums.EeveryDayTaskError,"code",mDailyCheckBeanNResult.getCode()+"");
                            }
                        }else {
                            if (cView!=null) ((IWelfareContract$View) cView).onResultFail(0);
                            if (type==0) KEventUtils.logEvent(KEventEnums.NewUserTaskError,"code","-100");
                            if (type==1) KEventUtils.logEvent(KEventEnums.EeveryDayTaskError,"code","-100");
                        }//logEvent code is "-100" 代表原生解析异常，一般是null了；
                    }
                }));
    }
}
