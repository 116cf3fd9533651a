/*
 * A daily check-in dialog that shows the check-in days in a four-column grid and a button whose
 * look follows today's entry. setupComponent injects the presenter, OnInitData attaches this
 * dialog to it, and OnInitView builds the grid over the shared checkInBeans list and calls
 * updateState. A tap on the button opens login or asks the presenter for a daily check.
 * onDailyCheckFinish stores the new balances and requests the gift center again. That result
 * returns through onShowGiftCenterSuccess, which refills the list and redraws. setCheckData must
 * run before OnInitView, because updateState reads dgBean.
 */
package com.galdatro.reader.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.ParentFragmentDialog;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.newUser.MNewUserGiftBean;
import com.galdatro.reader.bean.wealCenter.MCheckInBean;
import com.galdatro.reader.bean.wealCenter.MDailyCheckBean;
import com.galdatro.reader.bean.wealCenter.MGiftsCenterBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IWelfareContract$View;
import com.galdatro.reader.network.presenter.NWelfarePresenter;
import com.galdatro.reader.ui.activity.LoginActivity;
import com.galdatro.reader.ui.adapter.KCheckInAdapter;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KCheckInDialog extends ParentFragmentDialog implements IWelfareContract$View {
    @BindView(R.id.rv_checkin_days)
    RecyclerView rv_checkin_days;
    @BindView(R.id.tv_check_in_button)
    TextView tv_check_in_button;
    @BindView(R.id.cb_tip)
    CheckBox cb_tip;
    @BindView(R.id.iv_close_dialog)
    ImageView iv_close_dialog;

    private KCheckInAdapter checkInAdapter;
    /**
     * The adapter is built over this exact list, so setCheckData changes its contents in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<MCheckInBean> checkInBeans = new ArrayList<>();
    /**
     * Holds the last gift-center data; updateState reads today's entry and the present flag from
     * it, not from checkInBeans.
     */
    private MGiftsCenterBean dgBean;
    private KLoadingDialog mLoadingDialog;

    @Inject
    NWelfarePresenter mPresenter;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCancelable(true);
        // Touches outside never close the dialog; only the close icon or a cancel through the
        // dialog can.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own background shape show at the
        // corners.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 42dp narrower than the screen; for example, if 42dp is 126px on a
        // 1080px-wide screen, the width is 954px.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(42);
        window.setAttributes(lp);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves every key event to the dialog's default handling.
                return false;
            }
        });
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_check_in;
    }

    @Override
    public void attachView() {
        setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid when returning to the dialog; the adapter is null only before
        // OnInitView has run.
        if (checkInAdapter != null) {
            checkInAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnInitData() {
        mPresenter.attach(this);
    }

    @Override
    public void OnInitView() {
        rv_checkin_days.setHasFixedSize(true);
        // Four columns, so seven days fill one full row of four and a second row of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_checkin_days.setLayoutManager(gridLayoutManager);
        checkInAdapter = new KCheckInAdapter(mContext, checkInBeans, new MCheckInClickListener());
        rv_checkin_days.setAdapter(checkInAdapter);
        rv_checkin_days.setHasFixedSize(true);
        mLoadingDialog = new KLoadingDialog(getContext());
        tv_check_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UsersParamModel.getInstance().isLogin()) {
                    LoginActivity.startActivity(getActivity());
                } else {
                    // If today's entry is already checked, the tap does nothing and sends no
                    // request. If no entry is marked today, the request is sent.
                    for (MCheckInBean checkInBean : checkInBeans) {
                        if (checkInBean.isToday() && checkInBean.isHasCheck()) {
                            return;
                        }
                    }

                    // This loading dialog is dismissed in onDailyCheckFinish, onResultFail or
                    // updateState, whichever comes first.
                    mLoadingDialog.show();
                    mPresenter.getDailyCheck();
                }
            }
        });
        setCancelable(false);
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The reminder checkbox is kept under the "Check_tips" preference, and is unchecked when
        // nothing has been stored yet.
        cb_tip.setChecked(SharedUtil.getInstance().getBoolean("Check_tips", false));
        cb_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedUtil.getInstance().putBoolean("Check_tips", isChecked);
            }
        });
        updateState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void onResultSuccess() {

    }

    @Override
    public void onResultFail(int errorCode) {
        // The loading dialog may not exist yet if a failure arrives before OnInitView.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        SuperActivity.handleDataFail(mContext, errorCode);
    }

    @Override
    public void onShowGiftCenterSuccess(NResult<MGiftsCenterBean> data) {
        setCheckData(data.getData());
        updateState();
    }

    @Override
    public void onShowNewUserGiftSuccess(NResult<MNewUserGiftBean> data) {

    }

    @Override
    public void onDailyCheckFinish(NResult<MDailyCheckBean> bean) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // The "already checked" code shows the server message and the login code opens login.
        // Neither changes stored balances or redraws; every other code is treated as success.
        if (bean.getCode() == UserConstants.CODE_Checked) {
            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_LONG).show();
            return;
        } else if (bean.getCode() == UserConstants.CODE_LOGIN) {
            LoginActivity.startActivity(getActivity());
            return;
        }

        // Fetches fresh day data; the reply comes back through onShowGiftCenterSuccess, which
        // restyles the button.
        mPresenter.requestGiftCenter();
        int bidBeans = SharedUtil.getInstance().getInt("bid_beans", 0);
        // The reward is the new coupon balance minus the last stored one. For example, stored 100
        // and new 120 give a toast with 20; a difference of zero or less shows no toast.
        int result = bean.getData().getCouponBalance() - bidBeans;
        if (result > 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.check_in_succ) + result, Toast.LENGTH_LONG).show();
        }
        // Saves the new balance as the baseline for the next check-in's difference.
        SharedUtil.getInstance().putInt("bid_beans", bean.getData().getCouponBalance());
        SharedUtil.getInstance().putInt("bid_balance", bean.getData().getBidBalance());
        SharedUtil.getInstance().putBoolean("isPremium", bean.getData().isVip());
        // Tells other listeners on this event key to reload balances; the payload is unused.
        LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
    }

    @Override
    public void onGiftAddSuccess(NResult<MDailyCheckBean> bean) {

    }

    class MCheckInClickListener implements OnRvItemClickListener<MCheckInBean> {
        /**
         * Taps on a single day do nothing.
         */
        @Override
        public void onItemClick(View view, int position, MCheckInBean data) {
        }
    }

    /**
     * Copies the day list into the shared list but does not notify the adapter; updateState does
     * that.
     */
    public void setCheckData(MGiftsCenterBean dgBean) {
        this.dgBean = dgBean;
        checkInBeans.clear();
        checkInBeans.addAll(this.dgBean.getDailyCheckList());
    }

    /**
     * Dismisses any loading dialog, redraws the grid, then styles the button from today's entry.
     * Checked shows the done style. Otherwise a valid present shows the gifts text, and without
     * one premium and normal users get different styles. With no entry marked today, the button
     * keeps its previous look.
     */
    public void updateState() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        checkInAdapter.notifyDataSetChanged();
        for (MCheckInBean checkInBean : dgBean.getDailyCheckList()) {
            if (checkInBean.isToday()) {
                if (checkInBean.isHasCheck()) {
                    tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.bg_check_in_done));
                    tv_check_in_button.setTextColor(getResources().getColor(R.color.check_in_done_text));
                    tv_check_in_button.setText(getResources().getString(R.string.check_in_today));
                } else {
                    if (dgBean.isPresentValid()) {
                        tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.bg_check_in_button));
                        tv_check_in_button.setTextColor(getResources().getColor(R.color.white));
                        tv_check_in_button.setText(getResources().getString(R.string.check_in_gifts));
                    } else {
                        if (!UsersParamModel.getInstance().isPremium()) {
                            tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.bg_check_in_button));
                            tv_check_in_button.setTextColor(getResources().getColor(R.color.white));
                            tv_check_in_button.setText(getResources().getString(R.string.check_in_normal));
                        } else {
                            tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.bg_check_in_premium));
                            tv_check_in_button.setTextColor(getResources().getColor(R.color.check_in_premium_text));
                            tv_check_in_button.setText(getResources().getString(R.string.check_in_vip));
                        }
                    }
                }
            }
        }
    }
}
