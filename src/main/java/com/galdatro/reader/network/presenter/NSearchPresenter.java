/*
 * Drives the search screen: it loads hot search words, showing a disk-cached copy before the
 * network answer, and runs book searches by query and gender. Results reach cView, cast to
 * ISearchContract$View, on the Android main thread, and every view call is skipped while the view
 * is null. Hot words pass through formatString, which maps each string with StringUtils.S2T,
 * before display. Failures go to the view with the server code or 0 and are logged through
 * KEventUtils, except that a hot-word stream error is only written to the log.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.search.MHotWordBean;
import com.galdatro.reader.bean.search.MSearchBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.ISearchContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.RxHelp;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索处理类
 */

public class NSearchPresenter extends SuperPresenter implements ParentContract$SuperPresenter {
    private DeerRequestAPI readerApi;

    @Inject
    public NSearchPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    public void requestHotWordList() {
        // The same key both reads the disk copy and is handed to RxHelp.rxCacheListHelper on the
        // network stream.
        String cacheKey = StringUtils.creatAcacheKey("hot_search_words");
        // Gender comes from the stored "DEFAULT_GENDER" value, or 0 when none is saved.
        Observable<NResult<List<String>>> fromNetWork = readerApi.getHotWord(SharedUtil.getInstance().getInt("DEFAULT_GENDER", 0))
                .compose(RxHelp.<List<String>>rxCacheListHelper(cacheKey));
        // disk cache first, then the network result
        addSubscribe(Observable.concat(RxHelp.rxCreateDiskObservable(cacheKey, MHotWordBean.class), fromNetWork)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<List<String>>>() {
                    // Called once, after both the disk and the network sources have finished.
                    @Override
                    public void onCompleted() {
                        if (cView != null) {
                            ((ISearchContract$View)cView).onResultSuccess();
                        }
                    }
                    // A failure in either source ends the whole stream and is only logged, so the
                    // view gets neither onResultFail nor onResultSuccess.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                    }
                    // concat subscribes to the network only after the disk stream completes, and
                    // each emitted result lands here. The view can therefore get onShowHotWordList
                    // twice, cached words first and fresh words second.
                    @Override
                    public void onNext(NResult<List<String>> result) {
                        if(null != result && null != cView){
                            switch (result.getCode()){
                                case UserConstants.CODE_SUCC:
                                    List<String> mData = formatString(result.getData());
                                    // An empty list after formatting shows nothing and reports no
                                    // failure.
                                    if (mData != null && !mData.isEmpty()) {
                                        ((ISearchContract$View)cView).onShowHotWordList(mData);
                                    }
                                    break;
                                default:
                                    ((ISearchContract$View) cView).onResultFail(result.getCode());
                                    KEventUtils.logEvent(KEventEnums.HotError, "code",result.getCode()+"");
                            }
                        }else{
                            if (cView != null) {
                                ((ISearchContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.HotError, "code","-100");
                        }
                    }
                }));
    }

    /**
     * Returns null for null input, otherwise a new list of the same length and order with each
     * entry passed through StringUtils.S2T. An empty list yields an empty list, which onNext then
     * skips.
     */
    private List<String> formatString(List<String> data) {
        if (data == null) return null;
        List<String> mHotWord = new ArrayList<>();
        for (String str : data) {
            mHotWord.add(StringUtils.S2T(str));
        }
        return mHotWord;
    }

    /**
     * Sends the query and gender as given; each call starts its own subscription, so overlapping
     * searches can each call back.
     */
    public void requestSearchResult(String query,int gender) {
        addSubscribe(readerApi.searchBooksNew(query,gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<List<MSearchBean>>>() {
                    @Override
                    public void onNext(NResult<List<MSearchBean>> result) {
                        if(null != result && null != cView){
                            switch (result.getCode()){
                                case UserConstants.CODE_SUCC:
                                    // The success event is logged before the data is checked, so
                                    // an empty answer still counts as a success.
                                    KEventUtils.logEvent(KEventEnums.OpenSearchSucc);
                                    List<MSearchBean> mSearchBeen = result.getData();
                                    // Null and empty data both reach the view as
                                    // onShowSearchResult(null), which leaves the view a single
                                    // no-results case.
                                    if (null != mSearchBeen && !mSearchBeen.isEmpty()) {
                                        ((ISearchContract$View) cView).onShowSearchResult(mSearchBeen);
                                    } else {
                                        ((ISearchContract$View) cView).onShowSearchResult(null);
                                    }
                                    break;
                                default:
                                    ((ISearchContract$View) cView).onResultFail(result.getCode());
                                    KEventUtils.logEvent(KEventEnums.OpenSearchError, "code",result.getCode()+"");
                            }
                        }else{
                            if (cView != null) {
                                ((ISearchContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.OpenSearchError, "code","-100");
                        }
                    }
                    @Override
                    public void onCompleted() {
                        if (cView != null) {
                            ((ISearchContract$View) cView).onResultSuccess();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(e.toString());
                        if (cView != null) {
                            ((ISearchContract$View) cView).onResultFail(0);
                        }
                        // Transport errors are logged under SearchError, while server and null
                        // failures in onNext use OpenSearchError.
                        KEventUtils.logEvent(KEventEnums.SearchError,"code","-1");
                    }
                }));
    }
}
