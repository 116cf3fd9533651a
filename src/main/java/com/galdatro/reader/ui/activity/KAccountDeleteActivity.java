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
import com.galdatro.reader.view.dialog.KLoadingDialog;

import d3.DialogUtils;
import d3.ToastUtils;

import g2.ExtraKeys;

import javax.inject.Inject;

import m2.ActivityModule;
import m2.DaggerAppComponent;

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
    public int getLayoutId() {
        return R.layout.activity_account_delete;
    }

    @Override
    protected void setupActivityComponent(ActivityModule module) {
        DaggerAppComponent.builder().module(module).build().inject(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).c0(com.just.agentweb.R.color.white).e0(true).D();
        loadingDialog = new KLoadingDialog(this);
        cbNoticeCheck.setOnCheckedChangeListener(this::onNoticeCheckedChanged);
        btnDelete.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void initData() {
        presenter.attachView(this);
    }

    @Override
    public void initToolbar() {
        setToolbarTitle("");
    }

    private void onNoticeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        btnDelete.setEnabled(isChecked);
        if (isChecked) {
            btnDelete.setAlpha(1f);
        } else {
            btnDelete.setAlpha(0.5f);
        }
    }

    private void onDeleteClick(View view) {
        DialogUtils.show(loadingDialog);
        presenter.deleteAccount();
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError(int errorCode) {
        DialogUtils.dismiss(loadingDialog);
        SuperActivity.handleError(mContext, errorCode);
    }

    @Override
    public void onAccountDeleted() {
        DialogUtils.dismiss(loadingDialog);
        ToastUtils.showText(getResources().getString(R.string.str_upload_delete_account));
        AuthUI.getInstance().delete(this)
                .addOnCompleteListener(this::onDeleteAccountComplete);
    }

    private void onDeleteAccountComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            SuperActivity.logout();
            LiveEventBus.get(ExtraKeys.get("", "")).post("");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
