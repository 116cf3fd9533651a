/*
 * Sends user feedback text and reports the outcome to the feedback view. The request runs on the
 * io scheduler, the callbacks run on the main thread, and the subscription is handed to
 * addSubscribe. cView is cast to IFeedbackContract$View at each use because SuperPresenter is used
 * raw.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IFeedbackContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only the injected API client; the view reference comes from SuperPresenter.
 */
public class NFeedbackPresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    private DeerRequestAPI request;

    @Inject
    public NFeedbackPresenter(DeerRequestAPI request) {
        this.request = request;
    }

    /*
     * 反馈
     * */
    public void feedback(String content) {
        // content is sent as given; an empty string is not rejected before the request.
        addSubscribe(request.getFeedBack(content).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure from onError reports 0 to the view and -1 to analytics.
                        if (cView != null)
                            ((IFeedbackContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.SendFeedbackError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult NResult) {

                        if (NResult != null && cView != null) {
                            // Success calls onFeedbackSuccess, then onResultSuccess, and logs
                            // SendFeedbackSuc; any other code goes to onResultFail and is logged
                            // under SendFeedbackError.
                            if (NResult.getCode() == UserConstants.CODE_SUCC) {
                                ((IFeedbackContract$View)cView).onFeedbackSuccess();
                                ((IFeedbackContract$View)cView).onResultSuccess();
                                KEventUtils.logEvent(KEventEnums.SendFeedbackSuc);
                            } else {
                                ((IFeedbackContract$View)cView).onResultFail(NResult.getCode());
                                KEventUtils.logEvent(KEventEnums.SendFeedbackError, "code", NResult.getCode() + "");
                            }
                        } else {
                            // Reached for a null result or a missing view, and -100 is logged in
                            // both cases.
                            if (cView != null) {
                                ((IFeedbackContract$View)cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.SendFeedbackError, "code", "-100");
                        }
                    }
                }));

    }
}
