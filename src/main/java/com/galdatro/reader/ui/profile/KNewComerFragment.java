/*
 * Runs the new-user reward task list: it loads the tasks from NWelfarePresenter, shows them in a
 * RecyclerView and reacts to taps according to each task's state. State 1 sends the user to
 * whatever completes the task, mostly behind a login check; state 2 claims the reward through
 * giftsAdd; state 3 does nothing. For two task codes, local flags set when their action is
 * launched promote the task to state 2 when the list arrives. A successful claim reloads the list,
 * caches the new balances and posts an update event.
 */
package com.galdatro.reader.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.perf.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.base.KSuperFragment;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.newUser.MNewUserBean;
import com.galdatro.reader.bean.newUser.MNewUserGiftBean;
import com.galdatro.reader.bean.wealCenter.MDailyCheckBean;
import com.galdatro.reader.bean.wealCenter.MGiftsCenterBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IWelfareContract$View;
import com.galdatro.reader.network.presenter.NWelfarePresenter;
import com.galdatro.reader.ui.activity.BookSubscribeActivity;
import com.galdatro.reader.ui.activity.KPurchaseActivity;
import com.galdatro.reader.ui.activity.KSearchActivity;
import com.galdatro.reader.ui.activity.LoginActivity;
import com.galdatro.reader.ui.adapter.KNewComerAdapter;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 新規ユーザ  welfare.
 */

public class KNewComerFragment extends KSuperFragment implements IWelfareContract$View {

    @BindView(R.id.rv_weal_list)
    RecyclerView recyclerview_weal_list;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;

    /**
     * Backing list shared with newUserGiftAdapter; it is refilled in place so the adapter keeps
     * the same reference.
     */
    private List<MNewUserBean> newUserBeans = new ArrayList<>();
    private KNewComerAdapter newUserGiftAdapter;
    /**
     * Modal shown while a reward claim is pending; it is dismissed on claim success, on failure
     * and on destroy.
     */
    private KLoadingDialog mLoadingDialog;

    @Inject
    NWelfarePresenter mPresenter;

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
    @Override
    public void OnInitData() {
        mPresenter.attach(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, whereas the task list is requested in OnInitView and again
        // after each claim.
        mPresenter.requestGiftCenter();
    }
    @Override
    public void OnInitView() {
        // Created here so it exists before any tap can reach the claim branch.
        mLoadingDialog=new KLoadingDialog(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_weal_list.setLayoutManager(linearLayoutManager);

        newUserGiftAdapter = new KNewComerAdapter(mContext, newUserBeans, new NewComerClickListener());
        recyclerview_weal_list.setAdapter(newUserGiftAdapter);
        // The progress bar stays visible until onShowNewUserGiftSuccess or onResultFail hides it.
        ll_progressbar.setVisibility(View.VISIBLE);
        mPresenter.getNewUserGiftList();
    }
    /**
     * Inner class so it can reach the fragment's startActivity, getActivity, mContext and
     * mPresenter.
     */
    class NewComerClickListener implements OnRvItemClickListener<MNewUserBean> {

        @Override
        public void onItemClick(View view, int position, MNewUserBean entity) {
            // Any state other than 1, 2 or 3 matches no case and does nothing.
            switch (entity.getCompleteStateCode()){
                case 1:
                    if(entity.getCode() == 2002){//クーポン購入
                        if (UsersParamModel.getInstance().isLogin()) {
                            KPurchaseActivity.startActivity(getActivity());
                        } else {
                            LoginActivity.startActivity(getActivity());
                        }
                    }else if(entity.getCode() == 2003){//作品購読
                        if (UsersParamModel.getInstance().isLogin()){
                            BookSubscribeActivity.startActivity(getActivity());
                        }  else {
                            LoginActivity.startActivity(getActivity());
                        }
                    }else if(entity.getCode() == 2000){//ログインする
                        // A user who is already logged in gets no action for this task.
                        if (!UsersParamModel.getInstance().isLogin()) {
                            LoginActivity.startActivity(getActivity());
                        }
                    }else if(entity.getCode() == 2008){
                        if (UsersParamModel.getInstance().isLogin()) {
                            KProfileFragment.startLine(getActivity());
                            // The flag is written when the launch is triggered, so the next list
                            // load shows this task as claimable whether or not the user finishes
                            // there.
                            SharedUtil.getInstance().putBoolean("LINE_FINISH_TAG",true);
                        } else {
                            LoginActivity.startActivity(getActivity());
                        }
                    }else if(entity.getCode() == 2005){//検索
                        if (UsersParamModel.getInstance().isLogin()) {
                            startActivity(new Intent(mContext, KSearchActivity.class));
                        } else {
                            LoginActivity.startActivity(getActivity());
                        }
                    }else if(entity.getCode() == 2004){//シェアする
                        // Builds a plain-text share offer with a subject, the share text and a
                        // store link, and lets the user pick the target app through a chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.str_share));
                        intent.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.str_share_content)+
                                "\n\nhttps://play.google.com/store/apps/details?id=com.galdatro.reader");
                        intent.setType("text/plain");
                        startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
                        // As with LINE_FINISH_TAG, this flag is set once the chooser opens, not
                        // after a share completes.
                        SharedUtil.getInstance().putBoolean("SHARE_FINISH_TAG",true);
                    }else{
                        // Codes not listed above close the host activity.
                        getActivity().finish();
                    }
                    break;
                case 2:
                    if (UsersParamModel.getInstance().isLogin()) {
                        mLoadingDialog.show();
                        // The second argument is 0 here; the result arrives in onGiftAddSuccess or
                        // onResultFail.
                        mPresenter.giftsAdd(entity.getCode(),0);
                    }else{
                        // Unlike the state 1 branches, this opens LoginActivity with a plain
                        // Intent rather than its startActivity helper.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case 3:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that may still be showing from a claim that had not been answered.
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if(null != mPresenter) {
            // Pairs with attach in OnInitData.
            mPresenter.detach();
        }
    }
    @Override
    public void onResultSuccess() {

    }

    @Override
    public void onResultFail(int errorCode) {
        // Clears every loading indicator before showing the error view, then hands the code to the
        // shared error handler.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ll_progressbar.setVisibility(View.GONE);
        rl_error_view.setVisibility(View.VISIBLE);
        SuperActivity.handleDataFail(mContext, errorCode);
    }

    @Override
    public void onShowGiftCenterSuccess(NResult<MGiftsCenterBean> nResult) {

    }

    @Override
    public void onShowNewUserGiftSuccess(NResult<MNewUserGiftBean> nResult) {
        rl_content.setVisibility(View.VISIBLE);
        ll_progressbar.setVisibility(View.GONE);
        newUserBeans.clear();
        // Replaces the rows in place, since the adapter holds this same list.
        newUserBeans.addAll(nResult.getData().getGiftList());
        newUserGiftAdapter.notifyDataSetChanged();

        boolean line = SharedUtil.getInstance().getBoolean("LINE_FINISH_TAG",false);

        // Ends true only if every task is in state 3 after the promotions below; an empty list
        // leaves it true.
        boolean allFinishTag = true;
        for(MNewUserBean newUserBean :nResult.getData().getGiftList()){
            // Example: task 2004 in state 1 with SHARE_FINISH_TAG set becomes state 2, so a tap
            // claims its reward; a task already in state 3 is never changed.
            if(newUserBean.getCompleteStateCode() != 3 && (newUserBean.getCode() == 2004) && (SharedUtil.getInstance().getBoolean("SHARE_FINISH_TAG")==true)){
                newUserBean.setCompleteStateCode(2);
            }else if(newUserBean.getCompleteStateCode() != 3 && (newUserBean.getCode() == 2008) && (line==true)){
                newUserBean.setCompleteStateCode(2);
            }
            if(newUserBean.getCompleteStateCode() != 3){
                allFinishTag = false;
            }
            newUserBean.getGiftCount();
        }
        // Overwritten on every list load with the latest result.
        SharedUtil.getInstance().putBoolean("NEW_USER_FINISH_WEAL_TASK", allFinishTag);
    }

    @Override
    public void onDailyCheckFinish(NResult<MDailyCheckBean> dailyCheckBeanNResult) {

    }

    @Override
    public void onGiftAddSuccess(NResult<MDailyCheckBean> dailyCheckBeanNResult) {
        if(mLoadingDialog != null)
            mLoadingDialog.dismiss();

        // Reloads the list so the claimed task shows its new state.
        mPresenter.getNewUserGiftList();
        int addCount=dailyCheckBeanNResult.getData().getAddCount();
        // Example: an addCount of 30 gives the success text followed by " +30".
        String strToast = getResources().getString(R.string.weal_get_succ)+" +"+addCount;
        Toast.makeText(getActivity(), strToast, Toast.LENGTH_LONG).show();

        // Balances from the claim reply replace the cached values; note that the coupon balance is
        // stored under bid_beans and isVip under isPremium.
        SharedUtil.getInstance().putInt("bid_beans",dailyCheckBeanNResult.getData().getCouponBalance());



        SharedUtil.getInstance().putInt("bid_balance",dailyCheckBeanNResult.getData().getBidBalance());
        SharedUtil.getInstance().putBoolean("isPremium",dailyCheckBeanNResult.getData().isVip());
        //bus send  message bar  balance value.
        LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_new_comer;
    }

}
