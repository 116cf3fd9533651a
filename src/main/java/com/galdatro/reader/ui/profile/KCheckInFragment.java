/*
 * Runs the check-in and daily-task screen. onResume asks the presenter for the gift center, and
 * onShowGiftCenterSuccess fills the seven-column check-in grid and the task list, changing task
 * states from local tallies before showing them. Check-in taps and task claims go to the
 * presenter; their callbacks store the returned balances, post EVENT_UPDATE_BALANCE and request
 * the gift center again, so the screen redraws from fresh data. The 1006 task runs on a rewarded
 * ad: a reward bumps today's ad count and sets GET_CONIS, the task then becomes claimable, and a
 * successful claim records its coins and clears the flag.
 */
package com.galdatro.reader.ui.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.R;
import com.galdatro.reader.ads.interstitial.ASuperInterstitial;
import com.galdatro.reader.ads.interstitial.InterstitialListener;
import com.galdatro.reader.ads.nativead.NativeAdModel;
import com.galdatro.reader.base.KSuperFragment;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.newUser.MNewUserGiftBean;
import com.galdatro.reader.bean.wealCenter.MCheckInBean;
import com.galdatro.reader.bean.wealCenter.MDailyCheckBean;
import com.galdatro.reader.bean.wealCenter.MGiftsCenterBean;
import com.galdatro.reader.bean.wealCenter.MWelfareBean;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IWelfareContract$View;
import com.galdatro.reader.network.presenter.NWelfarePresenter;
import com.galdatro.reader.ui.activity.KPurchaseActivity;
import com.galdatro.reader.ui.activity.LoginActivity;
import com.galdatro.reader.ui.adapter.KCheckInAdapter;
import com.galdatro.reader.ui.adapter.KWealListAdapter;
import com.galdatro.reader.utils.KTimeUtils;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.ReadTimeUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Check-in and daily-task screen. Server data arrives through the IWelfareContract$View callbacks.
 * Reading time, ad views and 1006 rewards are tallied on the device per day, under today's
 * midnight key. Task state codes are 1 for not complete, 2 for ready to claim and 3 for claimed.
 */
public class KCheckInFragment extends KSuperFragment implements IWelfareContract$View {

    /**
     * Filled by DaggerNetworkComponent in linkComponent, and attached in OnInitData; every request
     * on this screen goes through it, so it must be injected before OnInitData runs.
     */
    @Inject
    NWelfarePresenter mPresenter;

    /**
     * Seconds that must pass between rewarded ads. 1800 holds until a gift-center response
     * overwrites it, and loadReward shows it in whole minutes, so 1800 reads as 30.
     */
    public int rewardAdInterval = 1800;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.rv_checkin_days)
    RecyclerView recyclerview_checkin_days;
    @BindView(R.id.rv_weal_list)
    RecyclerView recyclerview_weal_list;
    @BindView(R.id.tv_check_in_button)
    TextView tv_check_in_button;
    @BindView(R.id.tv_already_get_beans)
    TextView tv_already_get_beans;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_bean_size)
    TextView tvBeanSize;
    /**
     * These lists are handed to the two adapters and are later cleared and refilled in place, so a
     * notifyDataSetChanged call is enough for the adapters to show new rows.
     */
    private List<MCheckInBean> checkInBeans = new ArrayList<>();
    private List<MWelfareBean> wealBeans = new ArrayList<>();
    /**
     * Created at the end of OnInitView; the click handlers call show() on it without a null check,
     * while the result callbacks do check it.
     */
    private KLoadingDialog mLoadingDialog;
    private KCheckInAdapter checkInAdapter;
    private KWealListAdapter wealListAdapter;


    public KCheckInFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_check_in;
    }

    @Override
    protected void linkComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void attachView() {

    }

    /**
     * The presenter can deliver results to this view only after this attach, and the request in
     * onResume depends on it.
     */
    @Override
    public void OnInitData() {
        mPresenter.attach(this);
    }


    @Override
    public void OnInitView() {
        recyclerview_checkin_days.setHasFixedSize(true);
        // Seven columns, so each row of the check-in grid holds seven days.
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 7);
        recyclerview_checkin_days.setLayoutManager(manager1);
        checkInAdapter = new KCheckInAdapter(mContext, checkInBeans, new MCheckInClickListener());
        recyclerview_checkin_days.setAdapter(checkInAdapter);

        recyclerview_checkin_days.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_weal_list.setLayoutManager(manager);
        wealListAdapter = new KWealListAdapter(mContext, wealBeans, new MWealListClickListener());
        recyclerview_weal_list.setAdapter(wealListAdapter);

        tv_check_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and no check-in request is made.
                if (!UsersParamModel.getInstance().isLogin()) {
                    LoginActivity.startActivity(getActivity());
                    return;
                }

                // If today's entry is already checked, the tap does nothing, so no second request
                // is sent.
                for (MCheckInBean bean : checkInBeans) {
                    if (bean.isToday() && bean.isHasCheck()) {
                        return;
                    }
                }
                // The dialog is dismissed again in onDailyCheckFinish or onResultFail.
                mLoadingDialog.show();
                mPresenter.getDailyCheck();

            }
        });

        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getResources().getString(R.string.weal_title));
                builder.setMessage(getResources().getString(R.string.rule_tips));
                builder.setCancelable(true);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });
        mLoadingDialog = new KLoadingDialog(getContext());
        // The progress view stays up until the first gift-center response or a failure hides it.
        ll_progressbar.setVisibility(View.VISIBLE);

    }

    //从其它界面返回时，要刷新一下数据
    @Override
    public void onResume() {
        // Runs on first show and on every return to this screen, so results of login, purchase or
        // a store visit appear on return.
        super.onResume();
        //laod data
        mPresenter.requestGiftCenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
        if (null != mPresenter) {
            mPresenter.detach();
        }
    }

    @Override
    public void onResultSuccess() {

    }

    @Override
    public void onResultFail(int code) {
        // Both loaders are hidden on any failure, but the error view appears only for the network
        // code; every code is then passed to SuperActivity.handleDataFail.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ll_progressbar.setVisibility(View.GONE);
        if (code == UserConstants.CODE_Network) {
            rl_error_view.setVisibility(View.VISIBLE);
        }
        SuperActivity.handleDataFail(mContext, code);
    }

    @Override
    public void onShowNewUserGiftSuccess(NResult<MNewUserGiftBean> result) {

    }

    @Override
    public void onShowGiftCenterSuccess(NResult<MGiftsCenterBean> result) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        rl_content.setVisibility(View.VISIBLE);
        ll_progressbar.setVisibility(View.GONE);
        // Clearing and refilling keeps the same list object the adapter holds.
        checkInBeans.clear();
        checkInBeans.addAll(result.getData().getDailyCheckList());
        checkInAdapter.notifyDataSetChanged();
        // Running total of coins earned today: today's check-in reward if already checked, plus
        // task rewards added further down. For example, a checked day worth 10 and a claimed task
        // worth 20 show " 30 ".
        int already_get_beans = 0;
        for (MCheckInBean bean : result.getData().getDailyCheckList()) {
            // Only today's entry drives the header. The button style is picked in this order:
            // already checked, then present valid, then premium, then normal.
            if (bean.isToday()) {
                tvBeanSize.setText(bean.getGiftCount()+" " + getResources().getString(R.string.mine_type_gifts));
                if (bean.isHasCheck()) {
                    tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.bg_check_in_done));
                    tv_check_in_button.setTextColor(getResources().getColor(R.color.check_in_done_text));
                    tv_check_in_button.setText(getResources().getString(R.string.check_in_today));
                    already_get_beans += bean.getGiftCount();
                }else if (result.getData().isPresentValid()){
                    tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.bg_check_in_button));
                    tv_check_in_button.setTextColor(getResources().getColor(R.color.white));
                    tv_check_in_button.setText(getResources().getString(R.string.check_in_gifts));
                }else {
                    if (UsersParamModel.getInstance().isPremium()){
                        tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.bg_check_in_premium));
                        tv_check_in_button.setTextColor(getResources().getColor(R.color.check_in_premium_text));
                        tv_check_in_button.setText(getResources().getString(R.string.check_in_vip));
                    }else {
                        tv_check_in_button.setBackground(getResources().getDrawable(R.drawable.bg_check_in_button));
                        tv_check_in_button.setTextColor(getResources().getColor(R.color.white));
                        tv_check_in_button.setText(getResources().getString(R.string.check_in_normal));
                    }
                }

            }
        }
        wealBeans.clear();
        // The server's interval replaces the current value and is used by the next loadReward
        // call.
        rewardAdInterval = result.getData().getRewardAdInterval();
        // Reading time is stored per day under today's midnight key. The previous day's entry is
        // deleted here whenever it is non-zero.
        String key = KTimeUtils.getTodyZeroTimeMillis();
        String keyPrevious = KTimeUtils.getLastZeroTimeMillis();
        long last = ReadTimeUtils.getInstance().getLong(keyPrevious + "", 0);
        if (last != 0) {
            ReadTimeUtils.getInstance().remove(keyPrevious + "");
        }
        long read_time = ReadTimeUtils.getInstance().getLong(key + "", 0);

        LogUtils.d("阅读时间", "已经阅读分钟： " + (read_time / (1000 * 60)) + " key" + key);
        // Thresholds in milliseconds: 900,000 (15 min) gives level 1, 2,700,000 (45 min) level 2,
        // 25*60*60*60 = 5,400,000 (90 min) level 3, and 25*60*60*100 = 9,000,000 (150 min) level
        // 4. They are checked from highest down, so 3,000,000 ms (50 min) gets level 2.
        int readTimeLevel = 0;
        if (read_time >= (25 * 60 * 60 * 100)) {
            readTimeLevel = 4;
        } else if (read_time >= (25 * 60 * 60 * 60)) {
            readTimeLevel = 3;
        } else if (read_time >= (1000 * 60 * 45)) {
            readTimeLevel = 2;
        } else if (read_time >= (1000 * 60 * 15)) {
            readTimeLevel = 1;
        }
        boolean already_rate_us = SharedUtil.getInstance().getBoolean("WEAL_ALREADY_RATE_US", false);// click submit
        for (MWelfareBean bean : result.getData().getDailyGiftList()) {
            // Reading tasks 1000, 1001, 1005 and 1002 need levels 1 to 4 in that order. Each
            // becomes claimable once its level is reached, unless already claimed, and it is given
            // today's read time.
            if (bean.getCode() == 1000 && readTimeLevel >= 1 && bean.getCompleteStateCode() != 3) {
                bean.setCompleteStateCode(2);
                bean.setReadTime(read_time);
            } else if (bean.getCode() == 1001 && readTimeLevel >= 2 && bean.getCompleteStateCode() != 3) {
                bean.setCompleteStateCode(2);
                bean.setReadTime(read_time);
            } else if (bean.getCode() == 1005 && readTimeLevel >= 3 && bean.getCompleteStateCode() != 3) {
                bean.setCompleteStateCode(2);
                bean.setReadTime(read_time);
            } else if (bean.getCode() == 1002 && readTimeLevel >= 4 && bean.getCompleteStateCode() != 3) {
                bean.setCompleteStateCode(2);
                bean.setReadTime(read_time);
            }
            // Task 1006 becomes claimable only when GET_CONIS is set and at least one ad was
            // counted today.
            if (bean.getCode() == 1006 && bean.getCompleteStateCode() != 3) {
                boolean rewarded = SharedUtil.getInstance().getBoolean("GET_CONIS", false);
                int adCount = getAdsCount();
                if (rewarded) {
                    if (adCount > 0)
                        bean.setCompleteStateCode(2);
                }

            }
            // The rate-us task counts as done once its store-page click has set
            // WEAL_ALREADY_RATE_US.
            if (bean.getCode() == 2006 && already_rate_us && bean.getCompleteStateCode() != 3) {
                bean.setCompleteStateCode(2);
            }

        }

        // A copy, so taking out the rate-us row here leaves the server list whole for the totals
        // loop below.
        List<MWelfareBean> items = new ArrayList<>(result.getData().getDailyGiftList());     //包含2006条目
        // A claimed 2006 task is dropped from the shown list, and an unclaimed one stays. If
        // nothing is claimed, rateUsTask stays null and the list is unchanged. Any exception falls
        // back to showing the full server list.
        try {
            boolean rateUsClaimed = false;
            MWelfareBean rateUsTask = null;
            for (MWelfareBean task : items) {
                if (task.getCode() == 2006 && task.getCompleteStateCode() == 3) {
                    rateUsClaimed = true;
                    rateUsTask = task;
                }
            }
            if (rateUsClaimed) {
                items.remove(rateUsTask);
            }

            items.remove(rateUsTask);           //剔除2006条目
            wealBeans.addAll(items);
        } catch (Throwable e) {
            wealBeans.addAll(result.getData().getDailyGiftList());
        }

        wealListAdapter.notifyDataSetChanged();
        // A 1006 reward is added from the local gifts tally rather than from the bean's count.
        // This happens when the task is claimed, and also when it is unclaimed but an ad was
        // counted today.
        for (MWelfareBean bean : result.getData().getDailyGiftList()) {
            int gift_count = 0;
            if (bean.getCompleteStateCode() == 3) {
                if (bean.getCode() == 1006) {
                    gift_count = getGiftsCount();
                } else {
                    gift_count = bean.getGiftCount();
                }
                already_get_beans += gift_count;
            } else if (bean.getCode() == 1006) {
                int adCount = getAdsCount();
                if (adCount > 0) {
                    gift_count = getGiftsCount();
                    already_get_beans += gift_count;
                }
            }
        }
        tv_already_get_beans.setText(" " + already_get_beans + " ");

    }

    @Override
    public void onDailyCheckFinish(NResult<MDailyCheckBean> result) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // CODE_Checked shows the server message and CODE_LOGIN opens login. Any other code is
        // handled as a successful check-in.
        if (result.getCode() == UserConstants.CODE_Checked) {
            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_LONG).show();
        } else if (result.getCode() == UserConstants.CODE_LOGIN) {
            LoginActivity.startActivity(getActivity());
        } else {
            mPresenter.requestGiftCenter();

            // New coins are the returned coupon balance minus the stored "bid_beans". For example,
            // stored 120 and returned 130 give a toast with 10; a zero or negative difference
            // shows no toast. The new balance is stored afterwards, so the next check-in compares
            // against it.
            int bean = SharedUtil.getInstance().getInt("bid_beans", 0);
            int addNum = result.getData().getCouponBalance() - bean;

            if (addNum > 0)
                Toast.makeText(getActivity(), getResources().getString(R.string.check_in_succ) + addNum, Toast.LENGTH_LONG).show();
            SharedUtil.getInstance().putInt("bid_beans", result.getData().getCouponBalance());
            SharedUtil.getInstance().putInt("bid_balance", result.getData().getBidBalance());
            SharedUtil.getInstance().putBoolean("isPremium", result.getData().isVip());
            // An empty payload is posted on EVENT_UPDATE_BALANCE only after the balances are
            // saved.
            LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
        }
    }

    @Override
    public void onGiftAddSuccess(NResult<MDailyCheckBean> result) {
        // The refresh is requested first and redraws the task list when its reply arrives.
        mPresenter.requestGiftCenter();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        int add_count = result.getData().getAddCount();
        Toast.makeText(getActivity(), getResources().getString(R.string.weal_get_succ) + " +" + add_count, Toast.LENGTH_SHORT).show();

        SharedUtil.getInstance().putInt("bid_beans", result.getData().getCouponBalance());
        SharedUtil.getInstance().putInt("bid_balance", result.getData().getBidBalance());
        SharedUtil.getInstance().putBoolean("isPremium", result.getData().isVip());
        LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
        // For the ad task, the granted amount is added to today's gifts tally, which the totals
        // read. GET_CONIS is cleared so the next refresh does not make the task claimable again
        // until another ad is rewarded.
        if (result.getData().getGiftCode() == 1006) {
            setGiftsCount(add_count);
            SharedUtil.getInstance().putBoolean("GET_CONIS", false);
        }
    }


    /**
     * Taps on grid days do nothing; check-in goes only through the button.
     */
    class MCheckInClickListener implements OnRvItemClickListener<MCheckInBean> {

        @Override
        public void onItemClick(View view, int position, MCheckInBean myData) {

        }
    }

    class MWealListClickListener implements OnRvItemClickListener<MWelfareBean> {

        @Override
        public void onItemClick(View view, int position, MWelfareBean myData) {
            // The action depends on the state code: 1 starts the task, 2 claims its reward, 3 does
            // nothing.
            if (myData.getCompleteStateCode() == 1) {//not complete
                if (myData.getCode() == 2006) {//submit
                    try {
                        // Opens this app's store page. The rate flag is set only after
                        // startActivity returns, so a launch that throws is caught and leaves the
                        // task unfinished.
                        Uri uri = Uri.parse("market://details?id=com.galdatro.reader");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        SharedUtil.getInstance().putBoolean("WEAL_ALREADY_RATE_US", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (myData.getCode() == 1003) {
                    if (!UsersParamModel.getInstance().isLogin()) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    KPurchaseActivity.startActivity(getActivity());
                } else if (myData.getCode() == 1006) {//video ad rewards read coins
                    if (!UsersParamModel.getInstance().isLogin()) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    loadReward();
                } else {
                    // Any other unfinished task code closes the host activity.
                    getActivity().finish();
                }
            } else if (myData.getCompleteStateCode() == 2) {//click get
                if (UsersParamModel.getInstance().isLogin()) {
                    mLoadingDialog.show();
                    // Claims one reward for this task code; the reply arrives in onGiftAddSuccess.
                    mPresenter.giftsAdd(myData.getCode(), 1);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            } else if (myData.getCompleteStateCode() == 3) {//done

            }
        }
    }

    /**
     * isTimeEnable is checked with the ad slot and rewardAdInterval. If it fails, a toast shows
     * the interval in whole minutes by integer division: 1800 gives 30, and 90 gives 1.
     */
    public void loadReward() {
        if (!NativeAdModel.instance().isTimeEnable(AppConstants.appRewardCoins, rewardAdInterval)) {
            int nass = rewardAdInterval / 60;
            String message = String.format(getResources().getString(R.string.weal_ad_getdes), nass);
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            return;
        }


        // The dialog covers loading and is dismissed when the ad loads or fails.
        mLoadingDialog.show();

        NativeAdModel.instance().loadInterstitialAd(getContext(), AppConstants.appRewardCoins, new InterstitialListener() {
            @Override
            public void onAdLoaded(ASuperInterstitial interstitial) {
                if (null != mLoadingDialog) {
                    mLoadingDialog.dismiss();
                }
                interstitial.showAd();
            }


            @Override
            public void onClosed() {
            }

            @Override
            public void onError(int code, ASuperInterstitial interstitial) {
                if (null != mLoadingDialog) {
                    mLoadingDialog.dismiss();
                }
                Toast.makeText(getActivity(), getString(R.string.weal_ad_error), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onShow() {
            }

            // The reward is recorded on the device: today's ad count rises by one, and the 1006
            // row is made claimable at once, before any refresh.
            @Override
            public void onRewarded(ASuperInterstitial interstitial) {
                setAdsCount(1);
                finishRewarded();
            }

            @Override
            public void onClickAd() {
            }
        });
    }

    /**
     * Adds add_count to today's gifts tally, after deleting the previous day's non-zero entry. For
     * example, a stored 10 plus 5 becomes 15.
     */
    public static void setGiftsCount(int add_count) {
        String key = KTimeUtils.getTodyZeroTimeMillis();
        String keyPrevious = KTimeUtils.getLastZeroTimeMillis();
        int last = ReadTimeUtils.getInstance().getGiftsInt(keyPrevious + "", 0);
        if (last != 0) {
            ReadTimeUtils.getInstance().removeGifts(keyPrevious + "");
        }
        int count_gifts = ReadTimeUtils.getInstance().getGiftsInt(key + "", 0);
        count_gifts += add_count;
        ReadTimeUtils.getInstance().putGiftsInt(key, count_gifts);

    }

    /**
     * Returns today's gifts tally, or 0 if none, after the same previous-day cleanup.
     */
    public static int getGiftsCount() {
        String key = KTimeUtils.getTodyZeroTimeMillis();
        String keyPrevious = KTimeUtils.getLastZeroTimeMillis();
        int last = ReadTimeUtils.getInstance().getGiftsInt(keyPrevious + "", 0);
        if (last != 0) {
            ReadTimeUtils.getInstance().removeGifts(keyPrevious + "");
        }
        return ReadTimeUtils.getInstance().getGiftsInt(key + "", 0);
    }

    /**
     * Same cleanup and read as getGiftsCount, but for the daily ad tally.
     */
    public static int getAdsCount() {
        String key = KTimeUtils.getTodyZeroTimeMillis();
        String keyPrevious = KTimeUtils.getLastZeroTimeMillis();
        int last = ReadTimeUtils.getInstance().getAdInt(keyPrevious + "", 0);
        if (last != 0) {
            ReadTimeUtils.getInstance().removeAd(keyPrevious + "");
        }
        return ReadTimeUtils.getInstance().getAdInt(key + "", 0);
    }

    /**
     * Adds add_count to today's ad tally, after deleting the previous day's non-zero entry.
     */
    public static void setAdsCount(int add_count) {
        String key = KTimeUtils.getTodyZeroTimeMillis();
        String keyPrevious = KTimeUtils.getLastZeroTimeMillis();
        int last = ReadTimeUtils.getInstance().getAdInt(keyPrevious + "", 0);
        if (last != 0) {
            ReadTimeUtils.getInstance().removeAd(keyPrevious + "");
        }
        int count_gifts = ReadTimeUtils.getInstance().getAdInt(key + "", 0);
        count_gifts += add_count;
        ReadTimeUtils.getInstance().putAdInt(key, count_gifts);

    }


    /**
     * Sets every 1006 row in the shown list to claimable and stores GET_CONIS, so the state also
     * holds after the next gift-center refresh, which reads that flag.
     */
    public void finishRewarded() {
        for (MWelfareBean bean : wealBeans) {
            if (bean.getCode() == 1006) { //reward ads id
                bean.setCompleteStateCode(2);
            }
        }
        SharedUtil.getInstance().putBoolean("GET_CONIS", true);
        wealListAdapter.notifyDataSetChanged();

    }
}
