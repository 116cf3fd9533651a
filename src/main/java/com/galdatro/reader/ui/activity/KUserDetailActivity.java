/*
 * Account screen that shows the signed-in user's name, photo, email and UID, copies the UID when
 * its row is tapped, and signs the user out. Name and photo come from SharedUtil, and the email
 * comes from the current FirebaseAuth user. Logout runs in a fixed order: the device token is
 * unregistered through NHomeLayoutPresenter, and that success callback signs out with AuthUI. Only
 * a successful sign-out clears the stored login and premium state, posts EVENT_UPDATE_PREMUIM,
 * empties the book cache and finishes the screen. Anonymous users get a dialog offering the login
 * screen instead.
 */
package com.galdatro.reader.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.DPBookData;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.bean.homeData.MHomeHeaderLayout;
import com.galdatro.reader.bean.homeData.MHomeTabLayout;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.MRepositoryModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.HomeContract$View;
import com.galdatro.reader.network.presenter.NHomeLayoutPresenter;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.utils.ToastUtils;
import com.galdatro.reader.view.dialog.KLoadingDialog;
import com.galdatro.reader.view.easyadapter.glide.GlideCircleTransform;

import java.util.List;

import javax.inject.Inject;

public class KUserDetailActivity extends SuperActivity implements HomeContract$View {
    @BindView(R.id.tv_heande_id_value)
    TextView tv_heande_id_value;
    @BindView(R.id.tv_heander_name_value)
    TextView tv_heander_name_value;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.tv_heander_name_mail_value)
    TextView tv_heander_name_mail_value;
    @Inject
    NHomeLayoutPresenter mPresenter;
    @BindView(R.id.rl_account_id)
    RelativeLayout rl_account_id;
    @BindView(R.id.btn_logout)
    Button btn_logout;
    /**
     * Shown while the token is unregistered; the unregister callbacks and both result callbacks
     * dismiss it.
     */
    private KLoadingDialog mLoadingDialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, KUserDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void OnSetupComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.detach();
    }

    @Override
    public void OnInitToolBar() {
        setupToobar(getResources().getString(R.string.account_detail_title));
    }

    @Override
    public void OnModelData() {
        // mPresenter must already be injected by OnSetupComponent here, or attach throws
        // NullPointerException; attaching lets the unregister callbacks below reach this activity.
        mPresenter.attach(this);
    }

    @Override
    public void OnCreateUIView() {
        // Created before the listeners are set, because the logout listener shows it.
        mLoadingDialog = new KLoadingDialog(this);
        String LoginDisplayName = SharedUtil.getInstance().getString("LoginDisplayName");
        String LoginPhotoUrl = SharedUtil.getInstance().getString("LoginPhotoUrl");
        RequestOptions options = new RequestOptions().transform(new GlideCircleTransform());
        // Glide loads the stored photo URL cropped round by GlideCircleTransform, and the default
        // avatar shows while it loads.
        Glide.with(mContext).load(LoginPhotoUrl).placeholder(mContext.getResources().getDrawable(R.mipmap.ic_default_avatar)).apply(options).into(iv_profile);

        tv_heander_name_value.setText(LoginDisplayName);
        tv_heande_id_value.setText(UsersParamModel.getInstance().getUID());

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // With no Firebase user, the email text keeps whatever the layout gives it.
        if (firebaseUser != null)
            tv_heander_name_mail_value.setText(firebaseUser.getEmail());
        rl_account_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same UID the id row shows, then confirms with a long toast.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", UsersParamModel.getInstance().getUID());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(KUserDetailActivity.this, KUserDetailActivity.this.getResources().getString(R.string.account_succ), Toast.LENGTH_LONG).show();
            }
        });
        //login out
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when UsersParamModel reports no login.
                if (!UsersParamModel.getInstance().isLogin()) return;

                boolean isAnonymous = false;
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null && user.isAnonymous()) {
                    isAnonymous = true;
                }
                // An anonymous Firebase account is not signed out here: the positive button opens
                // LoginActivity and the negative button only closes the dialog.
                if (isAnonymous) {
                    new AlertDialog.Builder(KUserDetailActivity.this)
                            .setTitle(KUserDetailActivity.this.getResources().getString(R.string.login_error_title))
                            .setMessage(KUserDetailActivity.this.getResources().getString(R.string.login_error_content))
                            .setPositiveButton(KUserDetailActivity.this.getResources().getString(R.string.login_error_ok),
                                    (dialog, which) -> login())
                            .setNegativeButton(KUserDetailActivity.this.getResources().getString(R.string.iap_error_no),
                                    (dialog, which) -> {

                                    }).create().show();
                } else {
                    mLoadingDialog.show();
                    // The token stored under "FIREBASE_MESSAGE_TOKEN" is handed to the presenter,
                    // which answers through unregister_device_token_Success or
                    // unregister_device_token_failure.
                    String token = SharedUtil.getInstance().getString("FIREBASE_MESSAGE_TOKEN");
                    mPresenter.unregister_device_token(token);
                }
            }
        });
    }

    private void login() {
        LoginActivity.startActivity(this);
    }

    @Override
    public void onHomeTabSuccess(NResult<MHomeTabLayout> result) {

    }

    @Override
    public void onShowBookSuccess(NResult<DPBookData> result) {

    }

    @Override
    public void onInstallBookSuccess(NResult<List<MBookShelf>> result) {

    }

    @Override
    public void syncHomeSuccess(NResult<MHomeHeaderLayout> result, int what) {

    }

    @Override
    public void unregister_device_token_Success() {
        // Sign-out is asynchronous, so the dialog closes and the toast shows before its result;
        // stored state is cleared later in logOutSuccessMethod.
        firebaseLogOutMethod();
        mLoadingDialog.dismiss();
        ToastUtils.showToast(getString(R.string.logout_succ));
    }

    @Override
    public void unregister_device_token_failure() {
        mLoadingDialog.dismiss();
        // On failure the user stays signed in and no stored value changes.
        Toast.makeText(this, KUserDetailActivity.this.getResources().getString(R.string.setting_logout), Toast.LENGTH_SHORT).show();
    }

    private void firebaseLogOutMethod() {
        AuthUI.getInstance()
                .signOut(KUserDetailActivity.this)
                .addOnCompleteListener(task -> {
                    // A failed sign-out leaves every stored value as it was and the screen open.
                    if (task.isSuccessful()) {
                        logOutSuccessMethod();
                    }
                });
    }

    private void logOutSuccessMethod() {
        // The stored values are reset before checkUpdateVIP and the event post, so both run after
        // the logged-out state is saved.
        SharedUtil.getInstance().putString("LoginDisplayName", "");
        SharedUtil.getInstance().putString("LoginPhotoUrl", "");
        SharedUtil.getInstance().putString("LoginUid", "");
        SharedUtil.getInstance().putInt("bid_balance", 0);
        SharedUtil.getInstance().putInt("bid_beans", 0);
        SharedUtil.getInstance().putBoolean("ALREADY_LOGGED_OUT", true);
        SharedUtil.getInstance().putBoolean("isPremium", false);
        UsersParamModel.getInstance().checkUpdateVIP(false);
        LiveEventBus.get("EVENT_UPDATE_PREMUIM").post("");
        MRepositoryModel.getInstance().clearAllBookCache();
        // finish comes last, after the book cache is cleared.
        finish();
    }

    @Override
    public void onResultFail(int resultCode) {
        mLoadingDialog.dismiss();
        // Other request failures go with their code to handleDataFail.
        handleDataFail(mContext, resultCode);
    }

    @Override
    public void onResultSuccess() {
        mLoadingDialog.dismiss();
    }
}
