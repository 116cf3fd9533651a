/*
 * Feeds the home screen with top tabs, the gender-specific home layout, install-time book
 * recommendations and book lookups by id, and also registers and removes the push token. Each
 * method starts one DeerRequestAPI call on the io scheduler, observes on the main thread and
 * passes the subscription to addSubscribe. Where a view is involved, cView is cast to
 * HomeContract$View. The layout and tab calls report failures through onResultFail and
 * HomeInterfaceError, while the token calls log TokenError with their own codes, -101 and -102.
 * Token registration reads saved app-link data from SharedUtil and can clear the saved Firebase
 * token there.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.DPBookData;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.bean.homeData.MHomeHeaderLayout;
import com.galdatro.reader.bean.homeData.MHomeTabLayout;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.HomeContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
* 首页
* */

public class NHomeLayoutPresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    /**
     * Injected API client used by every method.
     */
    private DeerRequestAPI request;

    @Inject
    public NHomeLayoutPresenter(DeerRequestAPI request) {
        this.request = request;
    }

    /*
     * 顶部tab
     * */
    public void syncHomeTabLayout(String scId) {
        // scId is forwarded to getHomeTab unchanged.
        addSubscribe(request.getHomeTab(scId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NResult<MHomeTabLayout>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("login: " + e.toString());
                        if (cView != null)
                            ((HomeContract$View) cView).onResultFail(0);
                        KEventUtils.logEvent(KEventEnums.HomeInterfaceError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult<MHomeTabLayout> NResult) {
                        if (NResult != null && cView != null) {
                            // Success hands the whole result, not just its data, to
                            // onHomeTabSuccess. The tab and layout calls use the same
                            // HomeInterfaceSucc and HomeInterfaceError events.
                            if (NResult.getCode() == UserConstants.CODE_SUCC) {
                                ((HomeContract$View)cView).onHomeTabSuccess(NResult);
                                ((HomeContract$View)cView).onResultSuccess();
                                KEventUtils.logEvent(KEventEnums.HomeInterfaceSucc);
                            } else {
                                ((HomeContract$View)cView).onResultFail(NResult.getCode());
                                KEventUtils.logEvent(KEventEnums.HomeInterfaceError, "code", NResult.getCode() + "");
                            }
                        } else {
                            if (cView != null) {
                                ((HomeContract$View)cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.HomeInterfaceError, "code", "-100");
                        }
                    }
                }));

    }

    /*
     * 同步首页
     * 其中gender:性别
     * */
    public void syncHomeLayout(int gender) {
        // gender is captured and handed back to syncHomeSuccess with the result, so the view knows
        // which gender the layout was requested for.
        addSubscribe(request.getHome2(gender).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NResult<MHomeHeaderLayout>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cView != null) {
                            ((HomeContract$View) cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.HomeInterfaceError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult<MHomeHeaderLayout> NResult) {
                        if (NResult != null && cView != null) {
                            if (NResult.getCode() == UserConstants.CODE_SUCC) {
                                ((HomeContract$View)cView).syncHomeSuccess(NResult,gender);
                                ((HomeContract$View)cView).onResultSuccess();
                                KEventUtils.logEvent(KEventEnums.HomeInterfaceSucc);
                            } else {
                                ((HomeContract$View)cView).onResultFail(NResult.getCode());
                                KEventUtils.logEvent(KEventEnums.HomeInterfaceError, "code", NResult.getCode() + "");
                            }
                        } else {
                            if (cView != null) {
                                ((HomeContract$View)cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.HomeInterfaceError, "code", "-100");
                        }
                    }
                }));

    }

    /*
     * registerId: FCM_ID - 推送
     * appLinkJson: AppLink信息
     * install_time: 安装时间
     * */
    public void register_device_token(String registerId) {
        // Saved app-link JSON is sent with the token. A missing value becomes an empty string, so
        // the second argument is never null.
        String applinkData = SharedUtil.getInstance().getString("APPLINK_JSON");
        if (applinkData == null) applinkData = "";
        // The install time from DeerUtils.getInstallTime() is sent as the third parameter.
        addSubscribe(request.register_device_token(registerId, applinkData, DeerUtils.getInstallTime())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult>() {
                    @Override
                    public void onCompleted() { }
                    @Override
                    public void onError(Throwable e) {
                        // Registration errors are only logged, as -101; the view is not notified.
                        KEventUtils.logEvent(KEventEnums.TokenError, "code", "-101");
                    }
                    @Override
                    public void onNext(NResult NResult) {
                        // Any code other than 0 sets the saved FIREBASE_MESSAGE_TOKEN to an empty
                        // string, and a reply with code 0 leaves the stored value unchanged.
                        if (NResult.getCode() != 0) {
                            SharedUtil.getInstance().putString("FIREBASE_MESSAGE_TOKEN", "");
                        }
                    }
                }));

    }

    /*
     * 登出移除device_token
     * */
    public void unregister_device_token(String tokenId) {
        // The view learns the outcome through separate success and failure callbacks rather than
        // onResultFail.
        addSubscribe(request.unregister_device_token(tokenId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult>() {
                    @Override
                    public void onCompleted() { }
                    @Override
                    public void onError(Throwable e) {
                        // -102 separates unregister errors from the -101 used by
                        // register_device_token.
                        KEventUtils.logEvent(KEventEnums.TokenError, "code", "-102");
                        if (cView != null) {
                            ((HomeContract$View)cView).unregister_device_token_failure();
                        }
                    }
                    @Override
                    public void onNext(NResult NResult) {
                        // With no view attached, the reply is dropped and nothing is logged.
                        if (cView == null) return;
                        // Success is tested by comparing the code directly with 0, not through
                        // UserConstants.CODE_SUCC.
                        if (NResult.getCode() == 0) {
                            ((HomeContract$View)cView).unregister_device_token_Success();
                        } else {
                            ((HomeContract$View)cView).unregister_device_token_failure();
                        }
                    }
                }));

    }

    /*
     * 安装推荐
     * gender:性别
     * */
    public void getInstall_recommend_books() {
        // The gender comes from the DEFAULT_GENDER entry in SharedUtil, not from a parameter.
        int gender = SharedUtil.getInstance().getInt("DEFAULT_GENDER");
        addSubscribe(request.getInstall_recommend_books(gender).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<List<MBookShelf>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures in this method never reach the view. They are only logged: -1
                        // for errors, the server code for rejections, and -100 for a null result
                        // or missing view.
                        KEventUtils.logEvent(KEventEnums.Install_recommend_book_Error, "code", "-1");
                        LogUtils.d("login" + e.toString());
                    }

                    @Override
                    public void onNext(NResult<List<MBookShelf>> NResult) {
                        if (NResult != null && cView != null) {
                            if (NResult.getCode() == UserConstants.CODE_SUCC) {
                                // The success event is logged before the view callbacks, while the
                                // layout calls log it after them.
                                KEventUtils.logEvent(KEventEnums.Install_recommend_book_success);
                                ((HomeContract$View)cView).onInstallBookSuccess(NResult);
                                ((HomeContract$View)cView).onResultSuccess();
                            } else {
                                KEventUtils.logEvent(KEventEnums.Install_recommend_book_Error, "code", NResult.getCode() + "");
                            }
                        } else {
                            KEventUtils.logEvent(KEventEnums.Install_recommend_book_Error, "code", "-100");

                        }
                    }
                }));
    }

    /**
     * Looks up a book by id through getBookDetailApplink and shows it on the home view.
     */
    public void getBookDetail(String bookId) {
        addSubscribe(request.getBookDetailApplink(bookId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NResult<DPBookData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (cView != null)
                            ((HomeContract$View) cView).onResultFail(0);
                        // Errors report 0 to the view and -1 under AppLinkGetBookError.
                        KEventUtils.logEvent(KEventEnums.AppLinkGetBookError, "code", "-1");
                    }

                    @Override
                    public void onNext(NResult<DPBookData> NResult) {
                        if (NResult != null && cView != null) {
                            // Only a success code reaches the view. Another code, a null result or
                            // a missing view ends the callback with no view call and no event.
                            if (NResult.getCode() == UserConstants.CODE_SUCC) {
                                ((HomeContract$View) cView).onShowBookSuccess(NResult);
                                ((HomeContract$View) cView).onResultSuccess();
                                // The success event records the requested bookId as its parameter.
                                KEventUtils.logEvent(KEventEnums.AppLinkGetBookSucc,"bookId",bookId);
                            }
                        }
                    }
                }));
    }
}
