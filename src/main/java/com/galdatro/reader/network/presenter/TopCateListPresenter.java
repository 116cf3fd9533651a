/*
 * Loads the category list for a given gender and passes it to the attached top-category view,
 * using the same io-to-main-thread request pattern and event logging as the other presenters. A
 * CODE_SUCC response goes to onShowCateListFinish together with the requested gender. Other codes,
 * null results and stream errors go to onResultFail, with 0 for the last two. Each outcome logs a
 * HomeClass event.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MCategoryBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.ITopCateListContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopCateListPresenter extends SuperPresenter implements ParentContract$SuperPresenter {
    private DeerRequestAPI readerApi;

    @Inject
    public TopCateListPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /**
     * gender is final so the observer can hand the value the request was made with back to the
     * view along with the result; for example, getCategoryList(1) delivers
     * onShowCateListFinish(result, 1).
     */
    public void getCategoryList(final int gender) {
        addSubscribe(readerApi.getCategoryListNew(gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<List<MCategoryBean>>>() {
                    // When the stream ends normally this runs after onNext, so onResultSuccess
                    // follows even a non-success code that onNext already reported.
                    @Override
                    public void onCompleted() {
                        if (cView!=null) ((ITopCateListContract$View) cView).onResultSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: "+e);
                        if (cView!=null) ((ITopCateListContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.HomeClassError,"code","-1");//logEvent code is "-1" 代表onError error
                    }

                    @Override
                    public void onNext(NResult<List<MCategoryBean>> mCategoryBeanNResult) {
                        if (mCategoryBeanNResult!=null&&cView!=null){
                            if (mCategoryBeanNResult.getCode()==UserConstants.CODE_SUCC)
                            {
                                ((ITopCateListContract$View) cView).onShowCateListFinish(mCategoryBeanNResult,gender);
                                KEventUtils.logEvent(KEventEnums.HomeClassSucc);
                            } else {
                                ((ITopCateListContract$View) cView).onResultFail(mCategoryBeanNResult.getCode());
                                KEventUtils.logEvent(KEventEnums.HomeClassError,"code",mCategoryBeanNResult.getCode()+"");
                            }
                        }else {
                            // This branch also runs when the result is non-null but the view is
                            // detached; then only the -100 event is logged.
                            if (cView!=null) ((ITopCateListContract$View) cView).onResultFail(0);
                            KEventUtils.logEvent(KEventEnums.HomeClassError,"code","-100");
                        }//logEvent code is "-100" 代表原生解析异常，一般是null了；
                    }
                }));
    }
}
