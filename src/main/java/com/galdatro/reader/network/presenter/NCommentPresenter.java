/*
 * Submits a book review and reports the outcome to the post-comment view. The call goes out on the
 * io scheduler, the observer runs on the main thread, and the subscription goes to addSubscribe. A
 * server-side rejection reaches the view through onPostError with the server's code and message.
 * Network errors and empty replies use onResultFail(0) instead.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IPostCommentContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评论页
 * */
public class NCommentPresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    private DeerRequestAPI request;

    @Inject
    public NCommentPresenter(DeerRequestAPI request) {
        this.request = request;
    }

    /**
     * 提交评论
     * */
    public void postBookComment(String bookId, int rating,  String content) {
        // bookId, rating and content are passed to post_comment as given; no range or emptiness
        // checks happen here.
        addSubscribe(request.post_comment(bookId, rating, content).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cView != null)
                            ((IPostCommentContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.PostCommentError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult NResult) {

                        if (NResult != null && cView != null) {
                            // On success the view is updated first, and then PostCommentSucc is
                            // logged with no code parameter.
                            if (NResult.getCode() == UserConstants.CODE_SUCC) {
                                ((IPostCommentContract$View)cView).onPostCommentSuccess();
                                ((IPostCommentContract$View)cView).onResultSuccess();
                                KEventUtils.logEvent(KEventEnums.PostCommentSucc);
                            } else {
                                ((IPostCommentContract$View)cView).onPostError(NResult.getCode(), NResult.getMsg());
                                // The message from the result goes only to the view; the analytics
                                // event carries just the numeric code.
                                KEventUtils.logEvent(KEventEnums.PostCommentError, "code", NResult.getCode() + "");
                            }
                        } else {
                            // -100 covers a null result as well as a view that detached before the
                            // reply.
                            if (cView != null) {
                                ((IPostCommentContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.PostCommentError, "code", "-100");
                        }
                    }
                }));

    }
}
