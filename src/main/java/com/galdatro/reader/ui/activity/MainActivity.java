/*
 * Hosts the three main tabs (bookshelf, home, profile) in a ViewPager kept in step with a bottom
 * navigation bar, and runs the work that follows launch. OnCreateUIView relies on the presenters
 * injected in OnSetupComponent and the adapter built in OnModelData, so both must run before it.
 * It then subscribes to LiveEventBus events for token registration, login and the check-in popup,
 * and afterwards uploads the messaging token, refreshes the shelf and resolves a deferred app
 * link. The app-link, install-recommendation and check-in flows share state through SharedUtil and
 * KCheckInSPUtil keys. Several of these flows end by posting EVENT_CHECKIN_POP, which leads back
 * into dailyCheckInMethod.
 */
package com.galdatro.reader.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.ads.FirebaseConfigManager;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.DPBookData;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.homeData.MHomeHeaderLayout;
import com.galdatro.reader.bean.homeData.MHomeTabLayout;
import com.galdatro.reader.bean.newUser.MNewUserGiftBean;
import com.galdatro.reader.bean.wealCenter.MDailyCheckBean;
import com.galdatro.reader.bean.wealCenter.MGiftsCenterBean;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.MCollectionsModel;
import com.galdatro.reader.model.MEventManager;
import com.galdatro.reader.model.MHistoryMag;
import com.galdatro.reader.network.contract.HomeContract$View;
import com.galdatro.reader.network.contract.IWelfareContract$View;
import com.galdatro.reader.network.presenter.NHomeLayoutPresenter;
import com.galdatro.reader.network.presenter.NWelfarePresenter;
import com.galdatro.reader.ui.bookshelf.KBookShelfFragment;
import com.galdatro.reader.ui.home.HomeLayoutFragment;
import com.galdatro.reader.ui.home.KAppLinkDialog;
import com.galdatro.reader.ui.home.KCheckInDialog;
import com.galdatro.reader.ui.profile.KProfileFragment;
import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.KCheckInSPUtil;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.KTimeUtils;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SuperActivity implements HomeContract$View,IWelfareContract$View {


    @BindView(R.id.navView)
    BottomNavigationView navView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.rl_prgbar)
    RelativeLayout rl_prgbar;
    /**
     * Handles install recommendations, device-token registration and app-link book details;
     * attached in OnCreateUIView and detached in onDestroy.
     */
    @Inject
    NHomeLayoutPresenter mPresenter;
    private FragmentPagerAdapter adapter;

    /**
     * Used here only to request the daily check-in list; it follows the same attach and detach
     * points as mPresenter.
     */
    @Inject
    NWelfarePresenter mCheckInPresenter;

    /**
     * Pages in tab order: 0 bookshelf, 1 home, 2 profile. The navigation handler and
     * onPageSelected both depend on this order matching the bottom menu.
     */
    private List<Fragment> tabContents;

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        // Fills both @Inject presenter fields; until this runs they are null.
        DaggerNetworkComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void OnInitToolBar() {
        toolbar.setLogo(R.drawable.ic_launcher);
        setTitle("");
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MainActivity.this.getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    public void OnModelData() {
        tabContents = new ArrayList<Fragment>();
        KBookShelfFragment mKBookShelfFragment = new KBookShelfFragment();
        HomeLayoutFragment mHomeFragment = new HomeLayoutFragment();
        KProfileFragment mProfileFragment = new KProfileFragment();
        tabContents.add(mKBookShelfFragment);
        tabContents.add(mHomeFragment);
        tabContents.add(mProfileFragment);
        // getItem hands back the fragment built above for each position instead of creating a new
        // one.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return tabContents.get(i);
            }

            @Override
            public int getCount() {
                return tabContents.size();
            }
        };
    }


    @Override
    public void OnCreateUIView() {
        // Attached first so that the listeners and startup calls below can send requests through
        // both presenters.
        mPresenter.attach(this);
        mCheckInPresenter.attach(this);
        FirebaseConfigManager.instance().fetchFirebaseRemoteConfig(this);
        //导航栏
        mViewPager.setAdapter(adapter);
        // A limit of 3 covers both other pages of the three, so no tab's fragment is torn down
        // when switching.
        mViewPager.setOffscreenPageLimit(3);
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Items are identified by their displayed title text, not by id; a menu title that
                // matches none of these strings leaves the page unchanged.
                if (TextUtils.equals(item.getTitle(), getResources().getString(R.string.title_bookshelf))) {
                    setCurrentItem(0);
                    // The install recommendation is requested on bookshelf taps only until
                    // onInstallBookSuccess sets this flag; after that, a tap just posts the shelf
                    // refresh event.
                    boolean isGetRecommend = SharedUtil.getInstance().getBoolean("DEFAULT_GET_INSTALL_RECOMMEND", false);
                    if (!isGetRecommend) {
                        mPresenter.getInstall_recommend_books();
                    }
                    //点击书架更新记录
                    LiveEventBus.get("ENTER_APP_AND_FIRST_UPDATE_SHELFT", String.class).post("");
                } else if (TextUtils.equals(item.getTitle(), getResources().getString(R.string.title_home))) {
                    setCurrentItem(1);
                } else if (TextUtils.equals(item.getTitle(), getResources().getString(R.string.title_profile))) {
                    setCurrentItem(2);
                }
                // Returning false leaves the tapped item unchecked here; the highlight is set by
                // onPageSelected once the pager moves.
                return false;
            }
        });
        //ViewPage监听事件
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Mirrors the pager position onto the menu, which requires page index i to equal
                // menu item index i.
                navView.getMenu().getItem(i).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //设置item颜色
        navView.setItemIconTintList(null);
        //设置item默认页
        setCurrentItem(1);
        //接收token
        LiveEventBus.get("EVENT_RIGISTER_MESSAGE_TOKEN").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object s) {
                // Reads the token cached by uploadFirebaseMessageToken, so this event re-registers
                // the last token fetched.
                String token = SharedUtil.getInstance().getString("FIREBASE_MESSAGE_TOKEN");
                mPresenter.register_device_token(token);
            }
        });
        //登陆后
        LiveEventBus.get("EVENT_UPDATE_BALANCE_FOR_LOGIN", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //更新token
                uploadFirebaseMessageToken();
            }
        });
        //弹出每日签到弹窗
        LiveEventBus.get("EVENT_CHECKIN_POP").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object s) {
                // EVENT_CHECKIN_POP is also posted from initAppLinkData, so this observer has to
                // be registered before the startup calls below.
                dailyCheckInMethod();
            }
        });

        // 上传token、同步书架并解析 applink
        uploadFirebaseMessageToken();
        pullSyncBookShelf();
        // Must run after the EVENT_CHECKIN_POP observer is registered, since several of its
        // branches do nothing but post that event.
        initAppLinkData();
    }


    //设置当前显示页
    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * menu 菜单显示icon
     */
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            // Only an exact MenuBuilder gets the reflective call to its
            // setOptionalIconsVisible(true), which makes overflow items show icons; any reflection
            // failure is printed and the panel is still prepared normally.
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover teardown before injection has happened; afterwards every
        // WorkManager job tagged TAG_PERIODIC_WORK_REQUEST is cancelled.
        if (mPresenter != null) mPresenter.detach();
        if (mCheckInPresenter != null) mCheckInPresenter.detach();
        WorkManager.getInstance().cancelAllWorkByTag("TAG_PERIODIC_WORK_REQUEST");
    }

    /**
     * Time of the last swallowed back press; starting at 0 makes the first press always count as a
     * first press.
     */
    private long lBackPressedTime = 0;

    //点击返回
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the recorded one is consumed and only recorded; a
            // second press within 2000 ms finishes. E.g. presses at t=10000 and t=11500 leave a
            // gap of 1500, so the second one finishes, and the event then still goes to super.
            if ((System.currentTimeMillis() - lBackPressedTime) > 2000) {
                lBackPressedTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void syncHomeSuccess(NResult<MHomeHeaderLayout> result, int operation) {

    }

    @Override
    public void onHomeTabSuccess(NResult<MHomeTabLayout> result) {

    }

    @Override
    public void onResultSuccess() {

    }

    @Override
    public void onResultFail(int statusCode) {

    }

    @Override
    public void unregister_device_token_Success() {

    }

    @Override
    public void unregister_device_token_failure() {

    }

    /**
     * 上传到服务器token缓存
     */
    private void uploadFirebaseMessageToken() {
        // Get token
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure nothing is cached or registered; the next launch or login
                        // event tries again.
                        if (!task.isSuccessful()) {
                            LogUtils.d("MainActivity", "getInstanceId failed");
                            return;
                        }
                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        //缓存token
                        SharedUtil.getInstance().putString("FIREBASE_MESSAGE_TOKEN", token);
                        //上传到远端
                        mPresenter.register_device_token(token);
                        // Log
                        LogUtils.d("MainActivity", "Token received");
                    }
                });
    }

    /**
     * 同步书架列表
     */
    public void pullSyncBookShelf() {
        MEventManager.refreshColletList();
    }


    /**
     * 同步远端书架书籍
     */
    @Override
    public void onInstallBookSuccess(NResult<List<MBookShelf>> result) {
        // Each remote shelf entry becomes a collection bean. The local collection is read once up
        // front so that books already stored keep their updated value.
        List<MBookShelf> bookShelfList = result.getData();
        StringBuilder stringBuilder = new StringBuilder();
        List<MRecBean$RecommendBooks> bookList = null;
        MCollectionsModel mCollectionsModel = MCollectionsModel.getInstance();
        if (mCollectionsModel != null) {
            bookList = mCollectionsModel.getCollectionList();
        }
        for (MBookShelf bookShelf : bookShelfList) {
            MRecBean$RecommendBooks bookBean = new MRecBean$RecommendBooks();
            bookBean.title = bookShelf.getBookTitle();
            bookBean._id = bookShelf.getBookId() + "";
            bookBean.cover = bookShelf.getBookCover();
            bookBean.lastChapter = bookShelf.getChapterTitle();
            bookBean.newChaptersCount = bookShelf.getChapterSize();
            // Stays empty unless a local book has the same id (compared ignoring case); if several
            // match, the last one's value wins.
            bookBean.updated = "";
            //本地已收藏的书籍保持update一致
            if (bookList != null) {
                // Any exception while matching is printed, and updated keeps whatever value it had
                // so far.
                try {
                    for (MRecBean$RecommendBooks bean : bookList) {
                        if (bean._id.equalsIgnoreCase(bookBean._id)) {
                            bookBean.updated = bean.updated;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            bookBean.isJoinCollection = true;
            bookBean.lastReadChapter = getResources().getString(R.string.k_reading_new);
            bookBean.chaptersCount = bookBean.newChaptersCount;
            MCollectionsModel.getInstance().add(bookBean);
            stringBuilder.append(bookBean._id).append(",");
        }
        // Setting this flag stops the bookshelf tab from requesting the recommendation again; the
        // refresh then picks up the books just added.
        SharedUtil.getInstance().putBoolean("DEFAULT_GET_INSTALL_RECOMMEND", true);
        pullSyncBookShelf();
    }

    private void applinkAddBookShelf(MRecBean$RecommendBooks bean) {
        if(bean != null){
            // Copies newChaptersCount into chaptersCount before saving; the bean goes into both
            // the collection and the reading history.
            bean.chaptersCount = bean.newChaptersCount;
            MCollectionsModel.getInstance().add(bean);
            MHistoryMag.getInstance().add(bean);
        }

    }


    /**
     * initAppLinkData
     */
    public void initAppLinkData() {

        // A stored link URL for a user flagged DEFAULT_NEW_USER skips the deferred-link lookup and
        // goes straight to the check-in check.
        String urlString = SharedUtil.getInstance().getString("APPLINK_URL");
        if(urlString != null && SharedUtil.getInstance().getBoolean("DEFAULT_NEW_USER")){
            dailyCheckInMethod();
            return;
        }

          //非第一次进入app
          if (SharedUtil.getInstance().getBoolean("APPLINK_NONE_URL", false)) {
            // APPLINK_NONE_URL is set once a lookup has returned no link, so later launches skip
            // the lookup and only trigger the check-in popup.
            LiveEventBus.get("EVENT_CHECKIN_POP").post("");
            return;

        }
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        if (appLinkData != null && appLinkData.getTargetUri() != null) {
                            //统计用户通过 applink 进入 app
                            KEventUtils.logEvent(KEventEnums.UserFromAppLink);
                            // The URL is stored first and then read back, so the rest of this
                            // branch works from the stored value.
                            SharedUtil.getInstance().putString("APPLINK_URL", appLinkData.getTargetUri().toString());
                            try {
                                String urlStr = SharedUtil.getInstance().getString("APPLINK_URL");
                                LogUtils.d("AppLinkTest", urlStr + ".......");
                                if (urlStr != null) {
                                    Uri uri = Uri.parse(urlStr);
                                    //get Json string
                                    String jsonStr = getJsonStrByQueryUrl(uri.getQuery());
                                    // The whole query, turned into a flat JSON object of strings,
                                    // is kept under APPLINK_JSON.
                                    if (jsonStr != null) {
                                        SharedUtil.getInstance().putString("APPLINK_JSON", jsonStr);
                                    }
                                    String bookId = uri.getQueryParameter("bookid");
                                    String type = uri.getQueryParameter("type");
                                    // Both parameters are required. For example,
                                    // ?bookid=12&type=book stores 12 and asks home to refresh,
                                    // while a link missing either one logs AppLinkFail and falls
                                    // back to the check-in popup.
                                    if (bookId != null && type != null) {
                                        SharedUtil.getInstance().putString("APPLINK_BOOKID", bookId);
                                        LiveEventBus.get("EVENT_UPDATE_HOME_PULL_REFRESH").post("");
                                    } else {
                                        KEventUtils.logEvent(KEventEnums.AppLinkFail, "book", urlStr);
                                        LiveEventBus.get("EVENT_CHECKIN_POP").post("");
                                        return;
                                    }
                                    KEventUtils.logEvent(KEventEnums.AppLinkSucc);
                                    // Only type book, in any letter case, fetches book details;
                                    // any other type stops after logging success.
                                    if (type.equalsIgnoreCase("book")) {
                                        getLinkBookData();
                                    }
                                } else {
                                    KEventUtils.logEvent(KEventEnums.AppLinkFail, "book", "-1");
                                    LiveEventBus.get("EVENT_CHECKIN_POP").post("");
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            KEventUtils.logEvent(KEventEnums.UserNoneAppLink);
                            // Recorded so that later launches take the early return above.
                            SharedUtil.getInstance().putBoolean("APPLINK_NONE_URL", true);

                            LiveEventBus.get("EVENT_CHECKIN_POP").post("");
                        }

                    }
                });
    }


    // getLinkBook data
    public void getLinkBookData() {
        // Without a stored book id there is nothing to fetch, so the check-in check runs instead.
        String bookId = SharedUtil.getInstance().getString("APPLINK_BOOKID", null);
        if (bookId != null) {
            mPresenter.getBookDetail(bookId);
        } else {
            dailyCheckInMethod();
        }
    }


    //get json string
    public static String getJsonStrByQueryUrl(String query) {

        // Splits on & and each pair on =, joining any further pieces back with =; a pair without =
        // is dropped, "k=" gives an empty value, and a repeated key keeps its last value. E.g.
        // a=1&b=x=y&c gives {"a":"1","b":"x=y"}. A null query returns an empty string rather than
        // "{}".
        if (query == null) return "";
        String[] parmArr = query.split("&");
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < parmArr.length; i++) {
            String[] arr = parmArr[i].split("=", -1);
            if (arr.length >= 2) {
                String key = arr[0];
                String val = arr[1];
                //防止出现多个 =
                for (int j = 2; j < arr.length; j++) {
                    val += "=" + arr[j];
                }
                try {
                    jsonObject.put(key, val);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    private void dailyCheckInMethod() {
        // Check-in state is keyed by the string for today's midnight. Yesterday's key is removed
        // so that old entries don't build up.
        String time = KTimeUtils.getTodyZeroTimeMillis();
        String lastTime = KTimeUtils.getLastZeroTimeMillis();
        long lastResult = KCheckInSPUtil.getInstance().getLong(lastTime + "", 0);
        if (lastResult != 0) {
            KCheckInSPUtil.getInstance().remove(lastTime + "");
        }
        long timeResult = KCheckInSPUtil.getInstance().getLong(time + "", 0);
        boolean checkTips = SharedUtil.getInstance().getBoolean("Check_tips", false);
        // 网络不通时不弹签到
        if (timeResult == 0 && !checkTips && DeerUtils.isNetworkConnected(this)) {
            // The request waits 500 ms, but today's key is written right away, so the request is
            // made at most once per day key even if it fails. It is also skipped while Check_tips
            // is true.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mCheckInPresenter.getDailyCheckList();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
            KCheckInSPUtil.getInstance().putLong(time + "", System.currentTimeMillis());
        }
    }

    @Override
    public void onDailyCheckFinish(NResult<MDailyCheckBean> result) {

    }

    @Override
    public void onGiftAddSuccess(NResult<MDailyCheckBean> result) {

    }

    @Override
    public void onShowGiftCenterSuccess(NResult<MGiftsCenterBean> result) {
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, at the cost of the dialog possibly not being restored.
        KCheckInDialog dialog = new KCheckInDialog();
        dialog.setCheckData(result.getData());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialog, KCheckInDialog.class.getName());
        ft.commitAllowingStateLoss();
    }

    /**
     * link 服务器数据返回
     */
    @Override
    public void onShowBookSuccess(NResult<DPBookData> result) {
        // Nothing is shown or saved when the result or its data is null.
        if(result  != null && result.getData()!=null){
            DPBookData  dpBookData = result.getData();
            MRecBean$RecommendBooks book = new MRecBean$RecommendBooks();
            book.title = dpBookData.getBookTitle();
            book._id = dpBookData.getBookId() + "";
            book.cover = dpBookData.getBookCover();
            book.bookCompleteState = dpBookData.getBookCompleteState();
            book.updated = System.currentTimeMillis() +"";
            book.isJoinCollection = true;
            book.lastReadChapter = getResources().getString(R.string.k_reading_new);
            book.shortIntro = dpBookData.getBookDesc();
            book.showRefresh = false;
            //link 书籍信息缓存到本地
            SharedUtil.getInstance().putString("APPLINK_SEARCH_HINT",book.title);
            //link 成功弹窗
            KAppLinkDialog appDlg = new KAppLinkDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("applinkBook",book);
            // The dialog appears 500 ms later and any error from showing it is printed. The book
            // is added to the shelf and history immediately below, so it is kept even if the
            // dialog fails.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        appDlg.setArguments(bundle);
                        appDlg.show(getSupportFragmentManager(),"KAppLinkDialog");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            },500);

            //link 成功存入书架
            applinkAddBookShelf(book);
        }

    }

    @Override
    public void onShowNewUserGiftSuccess(NResult<MNewUserGiftBean> result) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        openFMSBook();
    }

    private void openFMSBook() {
        // A pending book id is cleared before its detail page opens, so the next onResume doesn't
        // open it again; null or empty ids are ignored.
        String bookid = SharedUtil.getInstance().getString(AppConstants.FM_BOOKID_POP,null);
        if(bookid !=null && bookid.length() > 0) {
            SharedUtil.getInstance().putString(AppConstants.FM_BOOKID_POP, null);
            KEventUtils.logEvent(KEventEnums.MsgNotif);
            KBookDetailActivity.startActivity(this, bookid);
        }

    }



}
