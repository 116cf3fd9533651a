/*
 * Account deletion screen: ticking the notice checkbox enables the delete button, and a click
 * shows a loading dialog and asks the presenter to delete the account. When the presenter reports
 * the deletion, the dialog closes and the signed-in user is deleted through FirebaseUI's AuthUI.
 * Only after that task succeeds are local user data cleared, an event posted on LiveEventBus and
 * the screen closed. Failure codes go to SuperActivity.handleDataFail.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.Task;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.ToastUtils;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import g2.ExtraKeys;

import javax.inject.Inject;

import q2.AccountDeleteView;

import s2.AccountDeletePresenter;

public class KAccountDeleteActivity extends SuperActivity implements AccountDeleteView {
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.cb_notice_check)
    CheckBox cbNoticeCheck;

    @Inject
    AccountDeletePresenter presenter;
    private KLoadingDialog loadingDialog;

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_account_delete;
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        // The presenter is built here from the app component's API service.
        presenter = new AccountDeletePresenter(appComponent.getReaderApiService());
    }

    @Override
    public void OnCreateUIView() {
        ImmersionBar.with(this).statusBarColor(com.just.agentweb.R.color.white).statusBarDarkFont(true).init();
        loadingDialog = new KLoadingDialog(this);
        cbNoticeCheck.setOnCheckedChangeListener(this::onNoticeCheckedChanged);
        btnDelete.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void OnModelData() {
        // The view attaches here and detaches in onDestroy, which checks for null in case the
        // presenter was never created.
        presenter.attach(this);
    }

    @Override
    public void OnInitToolBar() {
        setupToobar("");
    }

    private void onNoticeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox state drives the button; a half alpha marks the button as unavailable.
        btnDelete.setEnabled(isChecked);
        if (isChecked) {
            btnDelete.setAlpha(1f);
        } else {
            btnDelete.setAlpha(0.5f);
        }
    }

    private void onDeleteClick(View view) {
        // The dialog stays up until onAccountDeleted or onResultFail dismisses it.
        loadingDialog.show();
        presenter.deleteAccount();
    }

    @Override
    public void onResultSuccess() {
    }

    @Override
    public void onResultFail(int errorCode) {
        loadingDialog.dismiss();
        SuperActivity.handleDataFail(mContext, errorCode);
    }

    @Override
    public void onAccountDeleted() {
        loadingDialog.dismiss();
        ToastUtils.showToast(getResources().getString(R.string.str_upload_delete_account));
        // AuthUI.delete runs asynchronously, and its result arrives in onDeleteAccountComplete.
        AuthUI.getInstance().delete(this)
                .addOnCompleteListener(this::onDeleteAccountComplete);
    }

    private void onDeleteAccountComplete(Task<Void> task) {
        // If the task fails, local data stay, no event is posted and the screen stays open,
        // although the success toast has already been shown.
        if (task.isSuccessful()) {
            logout();
            // Posts an empty string on this channel so that any observers are told the account is
            // gone.
            LiveEventBus.get(ExtraKeys.get("", "")).post("");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    /** Clears the signed-in user's stored profile and balances, as signing out does. */
    private static void logout() {
        UsersParamModel user = UsersParamModel.getInstance();
        user.setUserName("");
        user.setUserUrl("");
        user.setUID("");
        user.setBalance(0);
        user.setBeans(0);
        user.checkUpdateVIP(false);
    }
}
