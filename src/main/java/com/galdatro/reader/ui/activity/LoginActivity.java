/*
 * Runs the app's sign-in flow from a window shrunk to one pixel, so only the FirebaseUI sign-in
 * screen is seen. When model setup runs, it first observes LINE auth codes posted on the
 * "LINE_LOGIN_RESULT" bus, then launches the sign-in intent with request code 100. A posted code
 * is exchanged for a custom token through the injected API and signed into FirebaseAuth. The
 * outcome is posted back as a Resource on "LINE_LOGIN_RESULT_HANDLE_COMPLETE". When the sign-in
 * screen returns, success saves the user's profile and notifies listeners, and every path closes
 * the activity. Rx subscriptions share one CompositeSubscription, which is released in onDestroy.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.custom.LineBuilder;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.perf.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.LoginLineBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.MEventManager;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.SharedUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginActivity extends SuperActivity {
    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Launcher that starts the activity from the given context with a plain explicit intent and no
     * extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Kept as a field so onActivityResult and its token callback can resize the same window later.
     */
    Window window;

    RelativeLayout rlProgressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        window = getWindow();

        window.setGravity(Gravity.TOP | Gravity.LEFT);//设置对齐方式
        // A width and height of 1 pixel keep the activity's own window practically invisible
        // behind the sign-in UI. The gravity assigned on these params is the value applied by
        // setAttributes.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = 1;
        layoutParams.width = 1;
        layoutParams.gravity = Gravity.CENTER;//屏幕位置
        window.setAttributes(layoutParams);
    }

    /**
     * Set by the Dagger network component in OnSetupComponent and used only for the LINE auth-code
     * exchange.
     */
    @Inject
    DeerRequestAPI readerApi;

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        // Builds the network component on top of the app component and fills the @Inject fields;
        // see LoginActivity_MembersInjector.
        DaggerNetworkComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void OnInitToolBar() {
        String title = getResources().getString(R.string.app_name);
        setupToobar(title);
    }

    @Override
    public void OnModelData() {
        // Registering first puts the observer in place before the sign-in screen opened by login()
        // can post an auth code.
        registerLineLoginResult();
        login();
    }

    @Override
    public void OnCreateUIView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any loginLine request still in flight, so its callbacks do not run after the
        // activity is gone.
        unsubscribe();
    }

    /**
     * Observes String auth codes, tied to this activity's lifecycle. Each code starts one
     * loginLine request on the io scheduler, and its result is handled on the main thread. A
     * response code of 0 means success: the returned Firebase token signs into FirebaseAuth, and
     * the user is wrapped as an IdpResponse. A non-zero code, a request error, a sign-in failure
     * or a cancellation is posted as a failure instead. A successful sign-in with a null user
     * posts nothing.
     */
    private void registerLineLoginResult() {
        LiveEventBus.<String>get("LINE_LOGIN_RESULT", String.class)
                .observe(this, authCode -> {
                    // Kept in the composite so onDestroy can cancel it.
                    addSubscription(readerApi.loginLine(authCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<NResult<LoginLineBean>>() {
                                @Override
                                public void onNext(NResult<LoginLineBean> beanNResult) {
                                    if (beanNResult.getCode() == 0) {
                                        String firebaseToken = beanNResult.getData().getFirebaseToken();
                                        FirebaseAuth.getInstance().signInWithCustomToken(firebaseToken)
                                                .addOnSuccessListener(authResult -> {
                                                    FirebaseUser user = authResult.getUser();
                                                    if (user != null) {
                                                        IdpResponse res = createIdpResponse(user);
                                                        postHandleEvent(res, null);
                                                    }
                                                })
                                                .addOnFailureListener(e -> {
                                                    postHandleEvent(null, e);
                                                })
                                                .addOnCanceledListener(() -> {
                                                    postHandleEvent(null, new UserCancellationException());
                                                });
                                    } else{
                                        // The server message becomes the failure text. For
                                        // example, a response with code 1 and msg "x" posts a
                                        // failure wrapping Exception("x").
                                        postHandleEvent(null, new Exception(beanNResult.getMsg()));
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    postHandleEvent(null, e);
                                }

                                @Override
                                public void onCompleted() {

                                }
                            }));

                });
    }


    /**
     * Opens FirebaseUI sign-in offering LINE, Google, Facebook and email. Smart Lock is disabled,
     * so credentials are neither saved nor retrieved automatically. The result arrives in
     * onActivityResult under request code 100.
     */
    public void login() {
        AuthUI.SignInIntentBuilder builder = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(Arrays.asList(
                        new LineBuilder().build(),
                        new AuthUI.IdpConfig.GoogleBuilder().build(),
                        new AuthUI.IdpConfig.FacebookBuilder().build(),
                        new AuthUI.IdpConfig.EmailBuilder().build()
                ))
                .setLogo(R.mipmap.ic_login_logo)
                .setIsSmartLockEnabled(false);
        this.startActivityForResult(builder.build(), 100);
    }

    /**
     * Builds a FirebaseUI User with the provider id "line.me" from the Firebase user's email, name
     * and photo. This lets the LINE result travel as an IdpResponse, like the other providers.
     */
    private IdpResponse createIdpResponse(FirebaseUser user) {
        User.Builder builder = new User.Builder("line.me", user.getEmail());
        builder.setName(user.getDisplayName());
        builder.setPhotoUri(user.getPhotoUrl());
        User mUser = builder.build();
        return new IdpResponse.Builder(mUser).build();
    }

    /**
     * A non-null exception wins even when a response is also passed, and it is wrapped in a new
     * Exception so the failure Resource carries an Exception. Observers read the result from
     * "LINE_LOGIN_RESULT_HANDLE_COMPLETE".
     */
    private void postHandleEvent(IdpResponse response, Throwable exception) {
        Resource<IdpResponse> mRes;
        if (exception != null) {
            mRes = Resource.forFailure(new Exception(exception));
        } else {
            mRes = Resource.forSuccess(response);
        }
        LiveEventBus.<Resource<IdpResponse>>get("LINE_LOGIN_RESULT_HANDLE_COMPLETE").post(mRes);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 from login() is handled; any other code just closes the activity.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    FirebaseAuth instance = FirebaseAuth.getInstance();
                    FirebaseUser user = instance.getCurrentUser();
                    // The window grows to 200x200 while the ID token is fetched, then shrinks back
                    // to 1x1 in the callback before finishing.
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.height = 200;
                    layoutParams.width = 200;
                    layoutParams.gravity = Gravity.CENTER;//屏幕位置
                    window.setAttributes(layoutParams);

                    // With false, a cached token is returned unless it has expired. The listener
                    // runs on completion whether the task succeeded or failed, and the token
                    // result is not read.
                    user.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(Task<GetTokenResult> task) {
                            // The try guards profile saving and the notifications; finish() sits
                            // after it, so the activity closes even if a step throws.
                            try {
                                SharedUtil.getInstance().putString("FIREBASE_MESSAGE_TOKEN", "");

                                WindowManager.LayoutParams layoutParams = window.getAttributes();
                                layoutParams.height = 1;
                                layoutParams.width = 1;
                                layoutParams.gravity = Gravity.CENTER;//屏幕位置
                                window.setAttributes(layoutParams);

                                KEventUtils.logEvent(KEventEnums.LoginSucc);
                                Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                                // Name, photo URL and UID are copied into UsersParamModel only
                                // when non-null; otherwise earlier values stay.
                                if (user.getDisplayName() != null)
                                    UsersParamModel.getInstance().setUserName(user.getDisplayName());
                                if (user.getPhotoUrl() != null) {
                                    UsersParamModel.getInstance().setUserUrl(user.getPhotoUrl().toString());
                                }
                                if (user.getUid() != null) {
                                    UsersParamModel.getInstance().setUID(user.getUid());
                                }
                                // Tells the rest of the app about the login: two balance-update
                                // events, the MARK_LOGIN flag in SharedUtil, then a bookshelf
                                // refresh.
                                LiveEventBus.<String>get("EVENT_UPDATE_BALANCE").post("");
                                LiveEventBus.<String>get("EVENT_UPDATE_BALANCE_FOR_LOGIN").post("");

                                SharedUtil.getInstance().putBoolean("MARK_LOGIN", true);
                                MEventManager.refreshBookShelfList();


                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            finish();
                        }
                    });

                } else {
                    // A cancellation closes silently. Any other non-OK result logs a LoginError.
                    // If the intent carries an IdpResponse, the event gets its error code and
                    // provider type; otherwise it gets the raw result code.
                    if (resultCode != RESULT_CANCELED) {
                        IdpResponse response = IdpResponse.fromResultIntent(data);
                        if (response != null) {
                            Map<String, String> codeR = new HashMap<>();
                            // 登录失败原因
                            codeR.put("code", response.getError().getErrorCode() + "");
                            // 登录平台
                            codeR.put("providerKey", response.getProviderType());
                            KEventUtils.logEvent(KEventEnums.LoginError, codeR);
                        } else {
                            KEventUtils.logEvent(KEventEnums.LoginError, "code", resultCode + "");
                        }

                    }
                    // Reached for every non-OK result, whether or not an error was logged.
                    finish();
                }
                break;

            default:
                finish();
                break;
        }
    }

    /**
     * 进行网络请求时传入网络请求的对象  rx
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * 取消网络请求对象
     */
    private void unsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * The composite is created on first use. In RxJava 1, a CompositeSubscription that has been
     * unsubscribed immediately unsubscribes anything added later.
     */
    private void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }
}
