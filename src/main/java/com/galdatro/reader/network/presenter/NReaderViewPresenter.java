/*
 * Runs the reader screen's network calls: adding the book to the shelf, loading chapter detail
 * (one chapter, a list, or for download), posting read statistics, ordering a chapter, fetching
 * chapter config and the catalog. Each request runs on the io scheduler, is observed on the main
 * thread, is registered through the inherited addSubscribe, and reports to cView cast to
 * IReadViewContract$View. Most observers call onResultSuccess from onCompleted, so it follows
 * onNext even when onNext has already reported a failure code. The catalog request calls it from
 * onNext only on success. postChapterOrder and requestChapterConfig pass the caller's nPos back to
 * the view unchanged. Beyond the API and the view, the only state touched is the login check in
 * UsersParamModel and the new-user order flag in ReadSettingUtils.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.bookDetail.CatalogBean;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.bean.bookOrder.MChapterOrderBean;
import com.galdatro.reader.bean.chapterDetail.MChapterConfig;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IReadViewContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.ui.reader.ReadSettingUtils;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NReaderViewPresenter extends SuperPresenter implements ParentContract$SuperPresenter {
    /**
     * Injected through the constructor; the source of every observable built here.
     */
    private DeerRequestAPI readerApi;
    @Inject
    public NReaderViewPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /**
     * When the user is not logged in the method returns before any request, so the view gets no
     * callback at all.
     */
    public void addBook(String bookId){
        if (!UsersParamModel.getInstance().isLogin()){
            return;
        }
        addSubscribe(readerApi.addShelfBook(bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<NResult>(){
                    @Override
                    public void onCompleted() {
                        // Success comes from onCompleted rather than onNext, so a failure code
                        // reported in onNext is followed by onResultSuccess. After onError,
                        // onCompleted is not called.
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.AddBookShelfError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult result) {
                        if (null != result && null != cView) {
                            // Only a failure is reported here; a success code stays silent until
                            // onCompleted.
                            if (result.getCode() != UserConstants.CODE_SUCC) {
                                ((IReadViewContract$View) cView).onResultFail(result.getCode());
                                KEventUtils.logEvent(KEventEnums.AddBookShelfError, "code", result.getCode() + "");
                            }

                        } else {
                            if (null != cView) {
                                ((IReadViewContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.AddBookShelfError, "code", "-100");
                        }
                    }
                }));
    }


    /**
     * Starts one independent request per chapter through requestBookDetail, so responses may come
     * back in any order. An empty list sends nothing, and a null list throws NullPointerException
     * at size().
     */
    public void loadChapter(List<MChapterBean> list){
        for (int i=0;i<list.size();i++){
            requestBookDetail(list.get(i).getStringId());
        }
    }

    /**
     * Chapter detail for reading: onShowChapterDetailSuccess fires from onNext on a success code,
     * and onResultSuccess follows from onCompleted.
     */
    public void requestBookDetail(String chapterId) {
        addSubscribe(readerApi.getChapterDetail(chapterId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<NResult<MChapterDetail>>() {

                    @Override
                    public void onCompleted() {
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.BookDetailError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult<MChapterDetail> mChapterDetailNResult) {
                        if (null != mChapterDetailNResult && null != cView) {
                            if (mChapterDetailNResult.getCode() == UserConstants.CODE_SUCC) {
                                ((IReadViewContract$View) cView).onShowChapterDetailSuccess(mChapterDetailNResult);
                            } else {
                                ((IReadViewContract$View) cView).onResultFail(mChapterDetailNResult.getCode());
                                KEventUtils.logEvent(KEventEnums.BookDetailError, "code", mChapterDetailNResult.getCode() + "");
                            }
                        } else {
                            if (null != cView) {
                                ((IReadViewContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.BookDetailError, "code", "-100");
                        }
                    }
                }));
    }


    /**
     * Sends one read log as {"logs":[{"chapterId":<long>,"page":<page>}]}. For example, chapterId
     * "1024" and page 3 give {"logs":[{"chapterId":1024,"page":3}]}.
     */
    public void postStatisticRead(String chapterId,int page){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            // Long.parseLong throws NumberFormatException for a non-numeric id, and the
            // JSONException catch does not catch it, so it leaves the method before any request is
            // made.
            jsonObject1.put("chapterId", Long.parseLong(chapterId));
            jsonObject1.put("page", page);
            jsonArray.put(jsonObject1);
            jsonObject.put("logs", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // jsonObject is assigned before the first put, so after a JSONException the partly filled
        // object is still serialized; the empty string is used only if jsonObject is still null.
        String param = jsonObject != null ? jsonObject.toString() : "";

        addSubscribe(readerApi.postStatisticRead(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<NResult>(){
                    @Override
                    public void onCompleted() {
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is not told about transport errors here; the failure is only
                        // logged.
                        LogUtils.e("onError: " + e);
                        KEventUtils.logEvent(KEventEnums.postStatisticReadError, "code", "-1");
                    }

                    // The body is ignored, so a non-success server code produces no failure
                    // callback, and onCompleted still reports success.
                    @Override
                    public void onNext(NResult mChapterOrderBeanNResult) {

                    }
                }));
    }

    /**
     * Orders a single chapter; nPos is not used here but is passed back with the result so the
     * view can match it to a position.
     */
    public void postChapterOrder(final String chapterId, final int nPos){
        addSubscribe(readerApi.postChapterOrder(chapterId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<NResult<MChapterOrderBean>>(){
                    @Override
                    public void onCompleted() {
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("onError: " + e);
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.ChapterOrderFail, "chapterId", chapterId);
                    }

                    @Override
                    public void onNext(NResult<MChapterOrderBean> mChapterOrderBeanNResult) {
                        // Any non-null response reaches onShowChapterOrderSuccess whatever its
                        // code, so the view has to check the code itself.
                        if (null!=mChapterOrderBeanNResult && null != cView){
                            ((IReadViewContract$View) cView).onShowChapterOrderSuccess(mChapterOrderBeanNResult, nPos);
                            // Every successful order logs ChapterOrderSucc. While the new-user
                            // flag is false, the first success also logs ChapterOrderUser and sets
                            // the flag, and later successes return early.
                            if (mChapterOrderBeanNResult.getCode()==UserConstants.CODE_SUCC){
                                KEventUtils.logEvent(KEventEnums.ChapterOrderSucc);
                                if (ReadSettingUtils.getInstance().getNewUserOrder()){
                                    return;
                                }
                                KEventUtils.logEvent(KEventEnums.ChapterOrderUser);
                                ReadSettingUtils.getInstance().setNewUserOrder(true);
                            }
                        }else{
                            if (null != cView) {
                                ((IReadViewContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.ChapterOrderFail, "code", "-100");
                        }
                    }
                }));
    }

    /**
     * No code check is made: any non-null config is passed to onShowChapterConfigSuccess together
     * with nPos, and onResultSuccess follows from onCompleted.
     */
    public void requestChapterConfig(final String chapterId, final int nPos) {
        addSubscribe(readerApi.getChapterConfig(chapterId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<NResult<MChapterConfig>>(){

                    @Override
                    public void onCompleted() {
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("onError: " + e);
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.ChapterConfigFail, "chapterId", chapterId);
                    }

                    @Override
                    public void onNext(NResult<MChapterConfig> mChapterConfigNResult) {
                        if (null!=mChapterConfigNResult && null != cView){
                            ((IReadViewContract$View) cView).onShowChapterConfigSuccess(mChapterConfigNResult, nPos);
                        }else{
                            if (null != cView) {
                                ((IReadViewContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.ChapterConfigFail, "code", "-100");
                        }
                    }
                }));
    }

    /*目录*/
    public void requestBookTable(final String bookId) {
        // Loads the book's catalog; the outer check already ensures cView is non-null in the
        // failure branch.
        addSubscribe(readerApi.getBookTable(bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<NResult<CatalogBean>>() {


            // Left empty because this request reports success from onNext, and only on a success
            // code, so a failed catalog never gets onResultSuccess.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("onError: " + e);
                if (null != cView) {
                    ((IReadViewContract$View) cView).onResultFail(0);
                }
                KEventUtils.logEvent(KEventEnums.getBookTableError, "bookId", bookId);

            }

            @Override
            public void onNext(NResult<CatalogBean> catalogBeanNResult) {
                if (catalogBeanNResult != null && cView != null) {
                    if (catalogBeanNResult.getCode() == UserConstants.CODE_SUCC) {
                        ((IReadViewContract$View) cView).onShowBookTableSuccess(catalogBeanNResult);
                        ((IReadViewContract$View) cView).onResultSuccess();
                    } else {
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultFail(catalogBeanNResult.getCode());
                        }
                        KEventUtils.logEvent(KEventEnums.getBookTableError, "code", catalogBeanNResult.getCode() + "");
                    }
                } else {
                    if (null != cView) {
                        ((IReadViewContract$View) cView).onResultFail(0);
                    }
                    KEventUtils.logEvent(KEventEnums.getBookTableError, "code", "-100");
                }
            }
        }));
    }



    /**
     * Uses the same chapter-detail endpoint as requestBookDetail, but delivers the result to
     * onDownloadChapterDataSuccess so the view can treat it as a download.
     */
    public void downloadChapterData(final String chapterId) {
        addSubscribe(readerApi.getChapterDetail(chapterId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<NResult<MChapterDetail>>() {
            @Override
            public void onCompleted() {
                if (null != cView) {
                    ((IReadViewContract$View) cView).onResultSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("onError: " + e);
                if (null != cView) {
                    ((IReadViewContract$View) cView).onResultFail(0);
                }
                KEventUtils.logEvent(KEventEnums.getChapterDetailError, "chapterId", chapterId);
            }

            @Override
            public void onNext(NResult<MChapterDetail> mChapterDetailNResult) {
                if (mChapterDetailNResult != null && cView != null) {
                    if (mChapterDetailNResult.getCode() == UserConstants.CODE_SUCC) {
                        ((IReadViewContract$View) cView).onDownloadChapterDataSuccess(mChapterDetailNResult);

                    } else {
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultFail(mChapterDetailNResult.getCode());
                        }
                        KEventUtils.logEvent(KEventEnums.getChapterDetailError, "code", "" + mChapterDetailNResult.getCode());
                    }

                } else {
                    // Here a non-null response that arrives with no view attached is neither
                    // reported nor logged; only a null response logs "-100".
                    if (mChapterDetailNResult == null) {
                        KEventUtils.logEvent(KEventEnums.getChapterDetailError, "code", "-100");
                        if (null != cView) {
                            ((IReadViewContract$View) cView).onResultFail(0);
                        }
                    }
                }
            }
        }));
    }
}
