/*
 * Loads one page of books for a sub-category through DeerRequestAPI and hands the result to cView,
 * cast to ISubCateContract$View, on the Android main thread. The request runs on the RxJava IO
 * scheduler, and each view call is skipped while the view is null. Outcomes are logged as
 * HomeSubPage events with the server code, with "-100" for a null result or view, or with "-1" for
 * a transport error.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.ISubCateContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分类下的分类
 */

public class NSubCatePresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    private DeerRequestAPI readerApi;

    @Inject
    public NSubCatePresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /**
     * Passes the type id and page to the server as given. The flag sent with a successful result
     * is true only for page 1, e.g. page 1 gives true and page 2 or 0 gives false.
     */
    public void getSubCategoryList(long typeId,int page) {
        addSubscribe(readerApi.getSubCategoryListNew(typeId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<List<MSubBookBean>>>() {
                    @Override
                    public void onNext(NResult<List<MSubBookBean>> result) {
                        // On CODE_SUCC the whole NResult, not just its list, goes to the view, and
                        // the success event is logged after that call.
                        if(null != result && null != cView){
                            switch (result.getCode()){
                                case UserConstants.CODE_SUCC:
                                    ((ISubCateContract$View)cView).onShowCategoryListSuccess(result,page==1?true:false);
                                    KEventUtils.logEvent(KEventEnums.HomeSubPageSucc);
                                    break;
                                default:
                                    ((ISubCateContract$View) cView).onResultFail(result.getCode());
                                    KEventUtils.logEvent(KEventEnums.HomeSubPageError, "code",result.getCode()+"");
                            }
                        }else{
                            if (cView != null) {
                                ((ISubCateContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.HomeSubPageError, "code","-100");
                        }
                    }
                    // Runs after onNext on normal termination, so onResultSuccess follows a
                    // failing code too.
                    @Override
                    public void onCompleted() {
                        if (cView != null) {
                            ((ISubCateContract$View) cView).onResultSuccess();
                        }
                    }
                    // A transport error ends the stream without onCompleted, so only
                    // onResultFail(0) reaches the view.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (cView != null) {
                            ((ISubCateContract$View) cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.HomeSubPageError, "code","-1");
                    }
                }));
    }
}
