/*
 * Loads the books of a ranking chart through DeerRequestAPI and passes the result to cView, cast
 * to ISubRankContract$View. The request runs on the IO scheduler, callbacks run on the Android
 * main thread, and each view call is skipped while the view is null. Outcomes are logged as
 * HomeSubRank events with the server code, with "-100" for a null result or view, or with "-1" for
 * a transport error.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.ISubRankContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 子书籍排行
 */

public class NSubRankPresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    private DeerRequestAPI readerApi;

    @Inject
    public NSubRankPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /**
     * The request sends the rank id with the gender stored under "DEFAULT_BOOK_STORE_GENDER". The
     * gender argument only picks the flag passed with a successful result.
     */
    public void getRankList(String rankId, String sort, final int gender) {
        addSubscribe(readerApi.getSubChart(rankId, SharedUtil.getInstance().getInt("DEFAULT_BOOK_STORE_GENDER"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<List<MSubBookBean>>>() {
                    @Override
                    public void onNext(NResult<List<MSubBookBean>> result) {
                        if(null != result && null != cView){
                            switch (result.getCode()){
                                case UserConstants.CODE_SUCC:
                                    // Gender 0 or 1, or any negative value, gives true; 2 and
                                    // above give false, e.g. gender 2 passes false.
                                    if (gender <= 1) {
                                        ((ISubRankContract$View)cView).onShowRankListSuccess(result,true);
                                    } else {
                                        ((ISubRankContract$View)cView).onShowRankListSuccess(result,false);
                                    }
                                    KEventUtils.logEvent(KEventEnums.HomeSubRankSucc);
                                    break;
                                default:
                                    ((ISubRankContract$View) cView).onResultFail(result.getCode());
                                    KEventUtils.logEvent(KEventEnums.HomeSubRankError, "code",result.getCode()+"");
                            }
                        }else{
                            if (cView != null) {
                                ((ISubRankContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.HomeSubRankError, "code","-100");
                        }
                    }
                    // Follows onNext on normal termination, so onResultSuccess also comes after a
                    // non-success code.
                    @Override
                    public void onCompleted() {
                        if (cView != null) {
                            ((ISubRankContract$View) cView).onResultSuccess();
                        }
                    }
                    // A transport error ends the stream without onCompleted, so the view gets
                    // onResultFail(0) and no onResultSuccess.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (cView != null) {
                            ((ISubRankContract$View) cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.HomeSubRankError, "code","-1");
                    }
                }));
    }
}
