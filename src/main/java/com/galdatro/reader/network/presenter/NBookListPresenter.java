/*
 * Loads one page of a module's list and forwards it to the list view. The request runs on the io
 * scheduler, the result arrives on the main thread, and the subscription is passed to
 * addSubscribe. SuperPresenter is used without a type argument here, so cView is cast to
 * IBookListContract$View at each call.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.homeData.MHomeMoreBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IBookListContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
* 列表页
* */

public class NBookListPresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    /**
     * Injected API client used for the list request.
     */
    private DeerRequestAPI readerApi;

    @Inject
    public NBookListPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }

    /*
     * moduleId: 列表ID
     * page: 页码
     * 获取普通列表数据
     * */
    public void requestNormalList(String moduleId, int page) {
        // moduleId and page go to getModule unchanged; page is also captured for the first-page
        // check in onNext.
        addSubscribe(readerApi.getModule(moduleId, page).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NResult<MHomeMoreBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged with a "login" prefix, then reported to the view as
                        // 0 and to analytics as -1.
                        LogUtils.d("login" + e.toString());
                        if (cView != null)
                            ((IBookListContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.normalListError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult<MHomeMoreBean> NResult) {
                        if (NResult != null && cView != null) {
                            // Only the data payload reaches the view, with page == 1 as its flag.
                            // Page 1 gives true and page 2 gives false, which marks the first page
                            // apart from later ones.
                            if (NResult.getCode() == UserConstants.CODE_SUCC) {
                                ((IBookListContract$View) cView).onShowListSuccess(NResult.getData(), page == 1);
                                ((IBookListContract$View) cView).onResultSuccess();
                            } else {
                                ((IBookListContract$View) cView).onResultFail(NResult.getCode());
                                KEventUtils.logEvent(KEventEnums.normalListError, "code", NResult.getCode() + "");
                            }
                        } else {
                            // A null result or a detached view ends here, and the -100 event is
                            // logged even when the view is gone.
                            if (cView != null) {
                                ((IBookListContract$View) cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.normalListError, "code", "-100");
                        }
                    }
                }));

    }
}
