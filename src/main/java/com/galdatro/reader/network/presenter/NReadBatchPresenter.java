/*
 * Fetches the data behind batch chapter purchase (one chapter's detail, the overall batch config,
 * a chapter's batch item config) and submits the batch order. Each method builds an RxJava request
 * that runs on the io scheduler, delivers on the Android main thread, and is handed to the
 * inherited addSubscribe. Results go to cView, cast to IBatchPayContract$View. All four observers
 * handle results the same way. A success code calls the type-specific callback and then
 * onResultSuccess; any other code calls onBatchError with that code. A null response, or a missing
 * view, gives onBatchError(0) when a view exists, and a transport error does the same; each
 * failure also logs an analytics event.
 */
package com.galdatro.reader.network.presenter;

import android.util.Log;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.bookOrder.MBatchConfigContext;
import com.galdatro.reader.bean.bookOrder.MBatchItemConfig;
import com.galdatro.reader.bean.bookOrder.MBatchOrderBean;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IBatchPayContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NReadBatchPresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    /**
     * Fully qualified class name, used as the Log tag in every onError below.
     */
    private static final String TAG = NReadBatchPresenter.class.getName();
    /**
     * Set once by the injected constructor; every request in this class is built from it.
     */
    private DeerRequestAPI readerApi;

    @Inject
    public NReadBatchPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /**
     * Loads one chapter's detail for the batch screen; chapterId is final so the anonymous
     * observer's onError can attach it to the analytics event.
     */
    public void getChapter_detail(final String chapterId) {

        addSubscribe(readerApi.getChapterDetail(chapterId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NResult<MChapterDetail>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure reports code 0 to the view, and the event is logged even
                // when no view is attached.
                Log.e(TAG, "onError: " + e);
                if (null != cView) {
                    ((IBatchPayContract$View) cView).onBatchError(0);
                }
                KEventUtils.logEvent(KEventEnums.batchChapterDetailError, "chapterId", chapterId);
            }

            @Override
            public void onNext(NResult<MChapterDetail> mChapterDetailNResult) {
                // A null response and a detached view both land in the else branch, so a response
                // that arrives while cView is null is dropped and logged under "-100" whatever its
                // server code was.
                if (mChapterDetailNResult != null && cView != null) {
                    // The data callback runs before onResultSuccess, so the view already holds the
                    // detail when it is told the call succeeded.
                    if (mChapterDetailNResult.getCode() == UserConstants.CODE_SUCC) {

                        ((IBatchPayContract$View) cView).onBatchChapterDetail(mChapterDetailNResult);

                        ((IBatchPayContract$View) cView).onResultSuccess();
                    } else {
                        ((IBatchPayContract$View) cView).onBatchError(mChapterDetailNResult.getCode());
                        KEventUtils.logEvent(KEventEnums.batchChapterDetailError, "code", mChapterDetailNResult.getCode() + "");
                    }
                } else {
                    if (null != cView) {
                        ((IBatchPayContract$View) cView).onBatchError(0);
                    }
                    // "-100" marks the null-response or no-view case, keeping it apart from real
                    // server codes and from the "chapterId" key used for transport errors.
                    KEventUtils.logEvent(KEventEnums.batchChapterDetailError, "code", "-100");

                }
            }


        }));
    }



    /**
     * Fetches the batch config; it takes no id, so transport errors are logged under code "-1"
     * instead of an identifier.
     */
    public void requestBatchConfig() {

        addSubscribe(readerApi.getBatchConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NResult<MBatchConfigContext>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e);
                if (null != cView) {
                    ((IBatchPayContract$View) cView).onBatchError(0);
                }
                KEventUtils.logEvent(KEventEnums.getBatchConfigError, "code", "-1");

            }

            @Override
            public void onNext(NResult<MBatchConfigContext> mBatchConfigContextNResult) {
                if (mBatchConfigContextNResult != null && cView != null) {
                    if (mBatchConfigContextNResult.getCode() == UserConstants.CODE_SUCC) {

                        ((IBatchPayContract$View) cView).onBatchConfigSuccess(mBatchConfigContextNResult);

                        ((IBatchPayContract$View) cView).onResultSuccess();
                    } else {
                        ((IBatchPayContract$View) cView).onBatchError(mBatchConfigContextNResult.getCode());
                        KEventUtils.logEvent(KEventEnums.getBatchConfigError, "code", mBatchConfigContextNResult.getCode() + "");
                    }
                } else {
                    if (null != cView) {
                        ((IBatchPayContract$View) cView).onBatchError(0);
                    }
                    KEventUtils.logEvent(KEventEnums.getBatchConfigError, "code", "-100");
                }

            }

        }));
    }



    /**
     * Both chapterId and version go to the server, but only chapterId is captured for the
     * transport-error event.
     */
    public void requestBatchItemConfig(final String chapterId,int version) {

        addSubscribe(readerApi.getBatchItemConfig(chapterId,version).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NResult<MBatchItemConfig>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e);
                if (null != cView) {
                    ((IBatchPayContract$View) cView).onBatchError(0);
                }
                KEventUtils.logEvent(KEventEnums.getBatchItemConfigError, "chapterId", chapterId);

            }

            @Override
            public void onNext(NResult<MBatchItemConfig> mBatchItemConfigNResult) {
                if (mBatchItemConfigNResult != null && cView != null) {
                    if (mBatchItemConfigNResult.getCode() == UserConstants.CODE_SUCC) {

                        ((IBatchPayContract$View) cView).onBatchItemConfigSuccess(mBatchItemConfigNResult);

                        ((IBatchPayContract$View) cView).onResultSuccess();
                    } else {
                        ((IBatchPayContract$View) cView).onBatchError(mBatchItemConfigNResult.getCode());
                        KEventUtils.logEvent(KEventEnums.getBatchItemConfigError, "code", mBatchItemConfigNResult.getCode() + "");
                    }
                } else {
                    if (null != cView) {
                        ((IBatchPayContract$View) cView).onBatchError(0);
                    }
                    KEventUtils.logEvent(KEventEnums.getBatchItemConfigError, "code", "-100");
                }

            }

        }));
    }

    /**
     * Submits the batch purchase; the result handling matches the reads above, plus a
     * BatchOrderSucc event on success.
     */
    public void postBatchOrder(final String chapterId,int version) {

        addSubscribe(readerApi.postBatchOrder(chapterId,version).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NResult<MBatchOrderBean>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e);
                if (null != cView) {
                    ((IBatchPayContract$View) cView).onBatchError(0);
                }
                KEventUtils.logEvent(KEventEnums.postBatchOrderError, "chapterId", chapterId);

            }

            @Override
            public void onNext(NResult<MBatchOrderBean> mBatchOrderBeanNResult) {
                if (mBatchOrderBeanNResult != null && cView != null) {
                    if (mBatchOrderBeanNResult.getCode() == UserConstants.CODE_SUCC) {

                        ((IBatchPayContract$View) cView).onBatchOrderSuccess(mBatchOrderBeanNResult);

                        ((IBatchPayContract$View) cView).onResultSuccess();

                        // Logged only after both callbacks, and only when a view was attached,
                        // because it sits inside the outer non-null check.
                        KEventUtils.logEvent(KEventEnums.BatchOrderSucc);

                    } else {
                        ((IBatchPayContract$View) cView).onBatchError(mBatchOrderBeanNResult.getCode());
                        KEventUtils.logEvent(KEventEnums.postBatchOrderError, "code", mBatchOrderBeanNResult.getCode() + "");
                    }
                } else {
                    if (null != cView) {
                        ((IBatchPayContract$View) cView).onBatchError(0);
                    }
                    KEventUtils.logEvent(KEventEnums.postBatchOrderError, "code", "-100");
                }

            }

        }));
    }

}
