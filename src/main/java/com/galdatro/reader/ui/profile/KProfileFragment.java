/*
 * Profile screen that shows the signed-in name, avatar, balance, bean count and VIP banner, and
 * sends taps on its rows to other screens. The presenter is attached in OnInitView and detached in
 * onDetach. A balance reload starts either from pull-to-refresh, which runs only when a Firebase
 * user exists, or from the "EVENT_UPDATE_BALANCE" bus event. onShowBalanceSuccess stores the
 * returned values in SharedUtil and then redraws through updateLoginStatus, which reads only
 * stored state; onResume redraws the same way. Result callbacks stop the refresh spinner, and
 * account-related rows check the login state before opening anything.
 */
package com.galdatro.reader.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperFragment;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.MBalanceBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IProfileContract$View;
import com.galdatro.reader.network.presenter.NProfilePresenter;
import com.galdatro.reader.ui.activity.BookSubscribeActivity;
import com.galdatro.reader.ui.activity.KHistoryActivity;
import com.galdatro.reader.ui.activity.KPurchaseActivity;
import com.galdatro.reader.ui.activity.KRechargeHistoryActivity;
import com.galdatro.reader.ui.activity.KSettingActivity;
import com.galdatro.reader.ui.activity.KUserDetailActivity;
import com.galdatro.reader.ui.activity.KWebViewActivity;
import com.galdatro.reader.ui.activity.KWelfareActivity;
import com.galdatro.reader.ui.activity.LoginActivity;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.easyadapter.glide.GlideCircleTransform;

import javax.inject.Inject;

public class KProfileFragment extends KSuperFragment implements IProfileContract$View {

    /**
     * Fully qualified class name, used as the log tag in updateLoginStatus.
     */
    public static final String TAG = KProfileFragment.class.getName();

    /**
     * The spinner on this layout is switched off in three places: onResultFail, onResultSuccess,
     * and the no-user branch of the refresh listener.
     */
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Filled by linkComponent; it stays package-visible so the injector class in this package can
     * assign it.
     */
    @Inject NProfilePresenter mPresenter;

    @BindView(R.id.rl_login) RelativeLayout rl_login;

    @BindView(R.id.iv_profile) ImageView iv_profile;

    @BindView(R.id.tv_vip_banner_title)  TextView tv_vip_banner_title;

    @BindView(R.id.iv_vip_logo) ImageView iv_vip_logo;

    @BindView(R.id.tv_balance) TextView tv_balance;
    @BindView(R.id.tv_bean) TextView tv_bean;

    @BindView(R.id.tv_login) TextView tv_login;
    @BindView(R.id.tv_profile_check) TextView tv_profile_check;

    @BindView(R.id.rl_to_vip_page) RelativeLayout rl_to_vip_page;

    @BindView(R.id.rl_weal_center) RelativeLayout rl_weal_center;

    @BindView(R.id.rl_balance_h) RelativeLayout rl_balance_h;
    @BindView(R.id.btn_recharge) Button btn_recharge;
    @BindView(R.id.rl_my_wallet) RelativeLayout rl_my_wallet;
    @BindView(R.id.rl_read_history) RelativeLayout rl_read_history;
    @BindView(R.id.rl_read_setting) RelativeLayout rl_read_setting;
    @BindView(R.id.rl_feedback_line) RelativeLayout rl_feedback_line;
    @BindView(R.id.rl_facebook) RelativeLayout rl_facebook;

    @Override public int getLayoutResId() {
        return R.layout.k_fragment_profile;
    }

    /**
     * Builds a network component on top of the app component and injects this fragment, which
     * fills mPresenter; OnInitView dereferences mPresenter, so this must have run by then.
     */
    @Override protected void linkComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override public void OnInitData() {
    }

    @Override public void OnInitView() {

        // Attached before any listener is set, so the refresh callback and the bus observer below
        // always reach a presenter that already has this view.
        mPresenter.attach(this);

        OnClickViewListener();

        // Pull-to-refresh reloads the balance once the signed-in user's token is available
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                // getIdToken(false) lets Firebase return its cached token while it is still valid;
                // the listener calls getBalance whether the task succeeded or failed, and never
                // reads the token itself.
                user.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                    @Override public void onComplete(Task<GetTokenResult> task) {
                        mPresenter.getBalance();
                    }
                });
            } else {
                // Without a signed-in user no request is sent, so no result callback will arrive
                // to stop the spinner; it is stopped here instead.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Observing with this fragment as the lifecycle owner delivers events only while the
        // fragment is active. Any String posted on the key triggers a reload, and the payload is
        // ignored.
        LiveEventBus.get("EVENT_UPDATE_BALANCE", String.class).observe(this, new Observer<String>() {
            @Override public void onChanged(String result) {
                mPresenter.getBalance();
            }
        });

    }

    /**
     * The null check covers a fragment that is detached before injection ever set the presenter.
     */
    @Override public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override public void attachView() {
    }

    @Override public void onShowBalanceSuccess(NResult<MBalanceBean> result) {
        // Store the values before updateLoginStatus, because it reads only SharedUtil and never
        // reads the response. An answer without data keeps the stored values.
        if (result.getData() != null) {
            SharedUtil.getInstance().putInt("bid_balance", result.getData().getBidBalance());
            SharedUtil.getInstance().putInt("bid_beans", result.getData().getCouponBalance());
            SharedUtil.getInstance().putBoolean("bid_ads", result.getData().isEnableAds());
        }

        updateLoginStatus();

    }


    @Override
    public void onResume() {
        super.onResume();
        // tv_balance serves as the sign that views are bound; it is null before binding and after
        // unbind, and updateLoginStatus would fail on unbound views.
        if (tv_balance != null){
            updateLoginStatus();
        }
    }


    @Override public void onResultFail(int eCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The spinner is stopped first so it does not keep spinning whatever handleDataFail then
        // shows for the error code.
        SuperActivity.handleDataFail(mContext, eCode);
    }

    @Override public void onResultSuccess() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Redraws the header from SharedUtil and UsersParamModel only, so it shows the last stored
     * balance even when no request has finished. It needs bound views and a non-null mContext.
     */
    private void updateLoginStatus(){
        LogUtils.d(TAG, "updateLoginStatus");
        String displayName = SharedUtil.getInstance().getString("LoginDisplayName");
        String photoUrl = SharedUtil.getInstance().getString("LoginPhotoUrl");

        int bidBalance = SharedUtil.getInstance().getInt("bid_balance");
        int bidBeans = SharedUtil.getInstance().getInt("bid_beans");

        // A null, empty or whitespace-only name such as "  " falls back to the R.string.login
        // text.
        if (displayName != null && displayName.trim().length() > 0 ){
            tv_login.setText(displayName);
        }else{
            tv_login.setText(mContext.getResources().getString(R.string.login));
        }

        // Stored integers are shown as plain text; for example a stored balance of 120 displays as
        // "120".
        tv_balance.setText(""+bidBalance);
        tv_bean.setText(bidBeans+"");

        // The premium flag chooses between two banner states: logo shown with the VIP text and
        // colour, or logo gone with the upgrade text and normal colour.
        if(UsersParamModel.getInstance().isPremium()){
            iv_vip_logo.setVisibility(View.VISIBLE);
            tv_vip_banner_title.setText(mContext.getResources().getString(R.string.str_vip));
            tv_vip_banner_title.setTextColor(mContext.getResources().getColor(R.color.colorTextVip));

        }else{
            iv_vip_logo.setVisibility(View.GONE);
            tv_vip_banner_title.setText(mContext.getResources().getString(R.string.str_to_vip));
            tv_vip_banner_title.setTextColor(mContext.getResources().getColor(R.color.colorTextVipNormal));
        }

        // The avatar is cropped to a circle, and the default cover drawable shows while the photo
        // loads.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideCircleTransform());
        Glide.with(mContext).load(photoUrl).placeholder(mContext.getResources().getDrawable(R.drawable.cover_default)).apply(requestOptions).into(iv_profile);
    }

    /**
     * Five entries (login row, wallet, recharge button, balance row, VIP banner) send a signed-out
     * user to LoginActivity first. The other six open their screen whatever the login state.
     */
    private void OnClickViewListener(){
        // A signed-in user opens the user detail screen instead of login.
        rl_login.setOnClickListener(v ->{
            if(!UsersParamModel.getInstance().isLogin()){
                LoginActivity.startActivity(getActivity());
            }else{
                KUserDetailActivity.startActivity(getActivity());
            }
        });

        rl_my_wallet.setOnClickListener(v->{
            if(!UsersParamModel.getInstance().isLogin()){
                LoginActivity.startActivity(getActivity());
            }else{
                KRechargeHistoryActivity.startActivity(getActivity());
            }
        });

        btn_recharge.setOnClickListener(v->{
            if(!UsersParamModel.getInstance().isLogin()){
                LoginActivity.startActivity(getActivity());
            }else{
                KPurchaseActivity.startActivity(getActivity());
            }
        });

        // Same destination as the recharge button, so tapping the balance row also leads to
        // purchase.
        rl_balance_h.setOnClickListener(v->{
            if(!UsersParamModel.getInstance().isLogin()){
                LoginActivity.startActivity(getActivity());
            }else{
                KPurchaseActivity.startActivity(getActivity());
            }
        });

        rl_to_vip_page.setOnClickListener(v->{
            if(!UsersParamModel.getInstance().isLogin()){
                LoginActivity.startActivity(getActivity());
            }else{
                BookSubscribeActivity.startActivity(getActivity());
            }
        });

        rl_weal_center.setOnClickListener(v->{
            KWelfareActivity.startActivity(getActivity());
        });

        // Opens the same welfare screen as the welfare-center row.
        tv_profile_check.setOnClickListener(v->{
            KWelfareActivity.startActivity(getActivity());
        });

        rl_read_history.setOnClickListener(v->{
            KHistoryActivity.startActivity(getActivity());
        });

        rl_read_setting.setOnClickListener(v->{
            KSettingActivity.startActivity(getActivity());
        });

        rl_feedback_line.setOnClickListener(v->{
            startLine(getActivity());
        });

        rl_facebook.setOnClickListener(v->{
            // The language flag picks one of two page addresses, which then load inside the in-app
            // web view through the "title" and "url" extras.
            String rul = UsersParamModel.getInstance().isZH() ? "https://www.facebook.com/example-books" : "https://www.facebook.com/example-reader";
            Intent intent = new Intent(getActivity(), KWebViewActivity.class);
            intent.putExtra("title",getResources().getString(R.string.facebook));
            intent.putExtra("url",rul);
            startActivity(intent);
        });
    }

    /**
     * Public and static, so any screen with a Context can use it. An ACTION_VIEW intent lets the
     * system choose which app opens the link.
     */
    public static void startLine(Context mContext) {
        mContext.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://line.me/R/ti/p/%40example")));
    }

}
