/*
 * Drives the book detail screen: each public method starts one DeerRequestAPI call on the io
 * scheduler and handles its result on the Android main thread against the view held in cView.
 * Every subscription is passed to addSubscribe from SuperPresenter. The detail, add-to-shelf and
 * comment-list calls share one result pattern. A success code sends the data to a view callback
 * and then calls onResultSuccess. Any other outcome calls onResultFail and logs an analytics event
 * whose code field tells the kind of failure apart: -1 for onError, the server code for a
 * rejection, and -100 for a null reply or missing view.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.bookDetail.MBookBean;
import com.galdatro.reader.bean.bookDetail.MCommentListBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IBookDetailContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
* 书籍详情
* */

public class NBookDetailPresenter extends SuperPresenter<IBookDetailContract$View> implements ParentContract$SuperPresenter<IBookDetailContract$View> {

    /**
     * Injected API client; every request in this presenter goes through it.
     */
    private DeerRequestAPI readerApi;

    @Inject
    public NBookDetailPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /*
     * 书籍详情
     * */
    public void requestBookDetail(String bookId) {
        // Network work runs on Schedulers.io and the callbacks move to the main thread, so the
        // view methods below are called on the UI thread.
        addSubscribe(readerApi.getBookDetailNew(bookId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<MBookBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        // cView is checked before each use because the view may be gone by the
                        // time the response arrives; the analytics event is logged either way.
                        if (cView != null)
                            cView.onResultFail(0);
                        // Code -1 marks a failure reported through onError, apart from a server
                        // code or the -100 case below.
                        KEventUtils.logEvent(KEventEnums.BookDetailError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult<MBookBean> result) {
                        if (result != null && cView != null) {
                            // Only UserConstants.CODE_SUCC counts as success. Any other server
                            // code goes unchanged to onResultFail and into the event's code field;
                            // for example, a code of 500 is logged as the string "500".
                            if (result.getCode() == UserConstants.CODE_SUCC) {
                                cView.onShowBookSuccess(result);
                                cView.onResultSuccess();
                            } else {
                                cView.onResultFail(result.getCode());
                                KEventUtils.logEvent(KEventEnums.BookDetailError, "code", result.getCode() + "");
                            }
                        } else {
                            // This branch covers both a null result and a missing view, so a view
                            // that detached before a successful reply still logs code -100.
                            if (cView != null) {
                                cView.onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.BookDetailError, "code", "-100");
                        }
                    }
                }));
    }

    /*
     * bookId: 书籍ID
     * 追加书架
     * */
    public void addBook(String bookId) {
        // When no user is logged in, the method returns at once: no request is made, no view
        // callback runs and no event is logged.
        if (!UsersParamModel.getInstance().isLogin()) {
            return;
        }
        addSubscribe(readerApi.addShelfBook(bookId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (cView != null)
                            cView.onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.AddBookShelfError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult NResult) {

                        // Same split as requestBookDetail, but success goes to onAddToShelf and
                        // failures are logged under AddBookShelfError.
                        if (NResult != null && cView != null) {
                            if (NResult.getCode() == UserConstants.CODE_SUCC) {
                                cView.onAddToShelf(NResult);
                                cView.onResultSuccess();
                            } else {
                                cView.onResultFail(NResult.getCode());
                                KEventUtils.logEvent(KEventEnums.AddBookShelfError, "code", NResult.getCode() + "");
                            }
                        } else {
                            if (cView != null) {
                                cView.onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.AddBookShelfError, "code", "-100");
                        }
                    }
                }));
    }

    /*
     * commentId: 评论ID
     * 点赞
     * */
    public void postCommentLike(long commentId) {
        addSubscribe(readerApi.postCommentLike(commentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NResult NResult) {

                    }
                }));
    }

    /*
     * commentId: 评论ID
     * 取消点赞
     * */
    public void postCommentUnLike(long commentId) {
        addSubscribe(readerApi.postCommentUnLike(commentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NResult NResult) {

                    }
                }));
    }

    /*
     * page: 页码
     * sort: 排序方式
     * 获取评论列表
     * */
    public void getCommentList(String commentId, int page, int sort, int pageSize, boolean isRefresh) {
        // The first argument, named commentId, is passed as the first parameter of getCommentList;
        // page, sort and pageSize are forwarded unchanged.
        addSubscribe(readerApi.getCommentList(commentId, page, sort, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<MCommentListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both local failure paths in this method report 1002 to the view, while
                        // requestBookDetail and addBook report 0.
                        if (cView != null)
                            cView.onResultFail(1002);
                        KEventUtils.logEvent(KEventEnums.CommentListError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult<MCommentListBean> NResult) {
                        if (NResult != null && cView != null) {
                            if (NResult.getCode() == UserConstants.CODE_SUCC) {
                                // sort and isRefresh are captured from the call and handed back
                                // with the result, so the view learns which ordering the page used
                                // and whether the request was a refresh.
                                cView.onShowCommentListSuccess(NResult, sort, isRefresh);
                                cView.onResultSuccess();
                            } else {
                                cView.onResultFail(NResult.getCode());
                                KEventUtils.logEvent(KEventEnums.CommentListError, "code", NResult.getCode() + "");
                            }
                        } else {
                            if (cView != null) {
                                cView.onResultFail(1002);
                            }
                            KEventUtils.logEvent(KEventEnums.CommentListError, "code", "-100");
                        }
                    }
                }));
    }
}
