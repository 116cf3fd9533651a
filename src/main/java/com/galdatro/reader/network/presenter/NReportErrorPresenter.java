/*
 * Sends chapter error feedback and loads chapter details for the error-report screen through
 * DeerRequestAPI. Both requests run on the IO scheduler and report on the main thread to cView,
 * cast to IReportErrorContract$View, and every view call is skipped while it is null. Each outcome
 * is logged as one KEventUtils event with a code value: the server code for a non-success answer,
 * "-100" when the result or view is null, and "-1" for a transport error. onCompleted follows
 * onNext on normal termination, so onResultSuccess also reaches the view after a failing server
 * code.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IReportErrorContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交错误Presenter
 */

public class NReportErrorPresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    private DeerRequestAPI bookApi;
    @Inject
    public NReportErrorPresenter(DeerRequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Posts the chapter id, content type and message as given. A CODE_SUCC answer calls
     * onFeedbackSuccess and then completion calls onResultSuccess, so the view sees both, in that
     * order.
     */
    public void postFeedbackChapter(String chapterId, int contentType, String message) {

        addSubscribe(bookApi.postFeedbackChapter(chapterId, contentType, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult>() {

                    @Override
                    public void onNext(NResult result) {
                        // A null view with a non-null result also takes the else branch and logs
                        // "-100", though nothing is shown.
                        if(null != result && null != cView){
                            switch (result.getCode()){
                                case UserConstants.CODE_SUCC:
                                    ((IReportErrorContract$View)cView).onFeedbackSuccess();
                                    break;
                                default:
                                    ((IReportErrorContract$View) cView).onResultFail(result.getCode());
                                    KEventUtils.logEvent(KEventEnums.fbContentError, "code",result.getCode()+"");
                            }
                        }else{
                            if (cView != null) {
                                ((IReportErrorContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.fbContentError, "code","-100");
                        }
                    }
                    @Override
                    public void onCompleted() {
                        if (cView != null) {
                            ((IReportErrorContract$View) cView).onResultSuccess();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Logged before the view is told; the stream ends here without
                        // onCompleted, so onResultSuccess is not sent.
                        LogUtils.d("onError: " + e);
                        if (cView != null) {
                            ((IReportErrorContract$View) cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.fbContentError, "code","-1");
                    }
                }));
    }


    /**
     * Fetches one chapter by id. On CODE_SUCC it passes the whole NResult, code included, to
     * onShowChapterDetailSuccess rather than just its data, and failures are logged under
     * BookDetailError.
     */
    public void requestChapterDetail(String chapterId){
        addSubscribe(bookApi.getChapterDetail(chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<MChapterDetail>>() {
                    @Override
                    public void onNext(NResult<MChapterDetail> result) {
                        if(null != result && null != cView){
                            switch (result.getCode()){
                                case UserConstants.CODE_SUCC:
                                    ((IReportErrorContract$View)cView).onShowChapterDetailSuccess(result);
                                    break;
                                default:
                                    ((IReportErrorContract$View) cView).onResultFail(result.getCode());
                                    KEventUtils.logEvent(KEventEnums.BookDetailError, "code",result.getCode()+"");
                            }
                        }else{
                            if (cView != null) {
                                ((IReportErrorContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.BookDetailError, "code","-100");
                        }
                    }
                    @Override
                    public void onCompleted() {
                        if (cView != null) {
                            ((IReportErrorContract$View) cView).onResultSuccess();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        // Transport failure reaches the view as code 0, the same value used for a
                        // null result.
                        if (cView != null) {
                            ((IReportErrorContract$View) cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.BookDetailError, "code","-1");
                    }
                }));
    }

}
