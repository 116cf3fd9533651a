/*
 * Presents a bottom sheet where the user picks a gift from a four-column grid and sends it to the
 * recipient whose id arrives in the arguments. onViewCreated binds views, builds and attaches both
 * presenters, wires the click handlers, starts the gift load and subscribes to bus and balance
 * updates. The balance cached in SharedUtil feeds the balance LiveData, whose observer re-renders
 * the login, top-up and send states through refreshSendState. onSendResult either opens the
 * purchase screen or deducts the total from the cached balance, posts bus events and shows
 * KGiftsSendSuccessDialog with the selected gift's icon.
 */
package com.galdatro.reader.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MBalanceBean;
import com.galdatro.reader.bean.MGiftsItemBean;
import com.galdatro.reader.common.UnDoubleClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.ui.activity.KPurchaseActivity;
import com.galdatro.reader.ui.activity.LoginActivity;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.utils.ToastUtils;
import com.galdatro.reader.view.recyclerview.EasyRecyclerView;

import g2.ExtraKeys;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import k3.GridSpacingDecoration;

import l2.DialogKeys;

import q2.GiftListView;
import q2.SendGiftView;

import s2.GiftListPresenter;
import s2.SendGiftPresenter;

import v2.GiftsAdapter;

public class KSendGiftsDialog extends DialogFragment
        implements SendGiftView, GiftListView {
    @BindView(R.id.rv_amount)
    EasyRecyclerView rvAmount;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_topUp)
    TextView tvTopUp;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Never reassigned in this class. selectAmount's parameter of the same name shadows it, so
     * totalPrice works out as 1 times the selected count, and 1 is what sendGift receives.
     */
    private int multiplier = 1;
    /**
     * Compared with the balance by hasInsufficientBalance and subtracted from the cached balance
     * after a send; it is 0 until a gift is selected.
     */
    private int totalPrice;

    private String targetId;

    @Inject
    SendGiftPresenter presenter;

    @Inject
    GiftListPresenter giftPresenter;

    private GiftsAdapter adapter;

    private final List<MGiftsItemBean> gifts = new ArrayList<>();
    /**
     * Every setValue here fires onBalanceChanged, so each balance write re-renders the send
     * controls; a null value counts as insufficient.
     */
    private final MutableLiveData<Integer> balance = new MutableLiveData<>();

    /**
     * Adapter click callback: recomputes the total from the gift's count, then records the
     * position that the send click and the success dialog later read back.
     */
    private void onItemSelected(View itemView, int position, MGiftsItemBean giftsItemBean) {
        selectAmount(giftsItemBean.getCount());
        adapter.setSelectedPosition(position);
    }

    /**
     * Bus handler that reloads the cached balance; the payload is ignored.
     */
    private void onBalanceEvent(Object ignore) {
        balance.setValue(SharedUtil.getInstance().getInt(ExtraKeys.decode("", "")));
    }

    private void setupWindow() {
        // getDialog() may return null, in which case the window is left untouched.
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
            dialogWindow.getDecorView().setPadding(
                    0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(null);
            dialogWindow.setWindowAnimations(R.style.animate_dialog);
        }
    }

    /**
     * Three states: logged out shows the sign-up and log-in labels; logged in with too little
     * balance shows top-up labels; otherwise the balance and a send label are shown. The balance
     * views are hidden in the first two states.
     */
    private void refreshSendState() {
        if (UsersParamModel.getInstance().isLogin()) {
            if (hasInsufficientBalance()) {
                tvTopUp.setVisibility(View.VISIBLE);
                tvTopUp.setText(getString(R.string.top_up_now));
                btnSend.setText(getString(R.string.top_up_now));
                tvBalance.setVisibility(View.GONE);
                tvBalanceValue.setVisibility(View.GONE);
            } else {
                tvTopUp.setVisibility(View.GONE);
                tvBalance.setVisibility(View.VISIBLE);
                tvBalanceValue.setVisibility(View.VISIBLE);
                tvBalanceValue.setText(String.valueOf(balance.getValue()));
                btnSend.setText(getString(R.string.send));
            }
        } else {
            tvTopUp.setVisibility(View.VISIBLE);
            tvTopUp.setText(getString(R.string.sign_up));
            btnSend.setText(getString(R.string.log_in));
            tvBalance.setVisibility(View.GONE);
            tvBalanceValue.setVisibility(View.GONE);
        }

    }

    private boolean hasInsufficientBalance() {
        // Comparison is strict: totalPrice 50 against balance 30 is insufficient, against balance
        // 50 it is not.
        return null == balance.getValue() || totalPrice > balance.getValue();
    }

    private void selectAmount(int multiplier) {
        // Example: a gift count of 10 gives totalPrice 1 × 10 = 10 and tvTotal shows 10.
        totalPrice = this.multiplier * multiplier;
        tvTotal.setText(String.valueOf(multiplier));

        // Re-posting the cached balance is what makes the observer re-run refreshSendState with
        // the new total, even when the balance itself is unchanged.
        balance.setValue(SharedUtil.getInstance().getInt(ExtraKeys.decode("", "")));
    }

    private void initAmountGrid() {
        // Four columns with 8 dp spacing; the start and end edges of the decoration are switched
        // off.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvAmount.setLayoutManager(layoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(ScreenUtils.dpToPx(8));
        decoration.setShowStartEdge(false);
        decoration.setShowEndEdge(false);
        rvAmount.addItemDecoration(decoration);
        // The click lambda forwards to onItemSelected, so selection is the only state the adapter
        // drives here.
        adapter = new GiftsAdapter(
                getContext(),
                gifts,
                (itemView, position, giftsItemBean) -> onItemSelected(itemView, position, giftsItemBean)
        );
        rvAmount.setAdapterWithProgress(adapter);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onResultFail(int code) {
        // Only code 2006 switches the grid to its error view. On every failure, btnSend is enabled
        // only if the selected position indexes a loaded item, and a generic error toast follows.
        if (2006 == code) rvAmount.showError();
        btnSend.setEnabled(adapter.getSelectedPosition() < adapter.getItemCount());
        ToastUtils.showToast(getString(R.string.server_unknown_error));
    }

    @Override
    public void onResultSuccess() {
    }

    @Override
    public void onBalanceLoaded(NResult<MBalanceBean> result) {
        MBalanceBean balanceBean = result.getData();
        SharedUtil.getInstance().putInt(ExtraKeys.decode("", ""), balanceBean.getBidBalance());
        SharedUtil.getInstance().putInt(ExtraKeys.decode("", ""), balanceBean.getCouponBalance());
        SharedUtil.getInstance().putBoolean(ExtraKeys.decode("", ""), balanceBean.isEnableAds());
        balance.setValue(balanceBean.getBidBalance());
    }

    @Override
    public void onSendResult(boolean needTopUp) {
        btnSend.setEnabled(true);
        dismiss();
        if (needTopUp) {
            KPurchaseActivity.startActivity(getContext());
        } else {
            int remainTotal = SharedUtil.getInstance().getInt(ExtraKeys.decode("", "")) - totalPrice;
            SharedUtil.getInstance().putInt(ExtraKeys.decode("", ""), remainTotal);
            // Bus posts carry a null payload; the handlers in this class only react to the event
            // itself.
            LiveEventBus.get(ExtraKeys.decode("", ""), String.class).post(null);
            balance.setValue(remainTotal);

            LiveEventBus.get(ExtraKeys.decode("", "")).post(null);
            // Same guard as the send click: only a selection inside the item count has an icon to
            // show. The success dialog goes through the parent fragment manager, which outlives
            // this dismissed dialog.
            if (null != adapter && adapter.getSelectedPosition() < adapter.getItemCount()) {
                FragmentManager parentFragmentManager = getParentFragmentManager();
                KGiftsSendSuccessDialog.newInstance(adapter.getItem(adapter.getSelectedPosition()).getIcon())
                        .show(parentFragmentManager, ExtraKeys.decode("", ""));
            }
        }

    }

    protected void injectDependencies() {
        AppComponent appComponent = DeerApplication.getInstance().getAppComponent();
        presenter = new SendGiftPresenter(appComponent.getReaderApiService());
        giftPresenter = new GiftListPresenter(appComponent.getReaderApiService());
    }

    /**
     * Undoes the attach calls made in onViewCreated, and drops the balance observers registered
     * with this fragment as owner.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
        giftPresenter.detach();
        balance.removeObservers(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before listeners use them, presenters are built before
        // they attach, and initAmountGrid creates the adapter before loadGifts results reach
        // onGiftsLoaded.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        injectDependencies();
        presenter.attach(this);
        giftPresenter.attach(this);

        if (getArguments() != null) {
            // targetId stays null without arguments and is passed to sendGift as it is.
            targetId = getArguments().getString(DialogKeys.KEY_TARGET_ID);
        }

        tvTopUp.setOnClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!UsersParamModel.getInstance().isLogin()) {
                    LoginActivity.startActivity(getContext());
                } else {
                    KPurchaseActivity.startActivity(getContext());
                }
            }
        });

        btnSend.setOnClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Nothing happens until a gift at a valid position is chosen. Login is then
                // checked before balance, so a logged-out user is sent to log in even with too
                // little balance.
                if (null != adapter && adapter.getSelectedPosition() < adapter.getItemCount()) {
                    if (!UsersParamModel.getInstance().isLogin()) {
                        LoginActivity.startActivity(getContext());
                    } else if (hasInsufficientBalance()) {
                        KPurchaseActivity.startActivity(getContext());
                    } else {
                        // Disabled while the request runs; onSendResult turns it back on.
                        btnSend.setEnabled(false);
                        presenter.sendGift(
                                targetId,
                                adapter.getItem(adapter.getSelectedPosition()).getId(),
                                multiplier
                        );
                    }
                }
            }
        });

        btnRetry.setOnClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                rvAmount.showProgress();
                presenter.loadGifts();
            }
        });

        // Send stays disabled until onGiftsLoaded finds a valid selection.
        btnSend.setEnabled(false);
        initAmountGrid();

        presenter.loadGifts();

        // Both bus subscriptions use this fragment as lifecycle owner, so they stop when it is
        // destroyed.
        LiveEventBus.get(ExtraKeys.decode("", "")).
                observe(this, this::onBalanceEvent);
        LiveEventBus.get(ExtraKeys.decode("", "")).
                observe(this, this::onRefreshEvent);
        balance.observe(this, this::onBalanceChanged);
        // Seeds the state from the cached balance so refreshSendState has a value before any
        // server balance arrives.
        balance.setValue(SharedUtil.getInstance().getInt(ExtraKeys.decode("", "")));
    }

    /**
     * Bus handler that asks the gift-list presenter to refresh; the payload is ignored.
     */
    private void onRefreshEvent(Object o) {
        giftPresenter.refresh();
    }

    private void onBalanceChanged(Integer balance) {
        refreshSendState();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_send_gifts, container);
    }

    /**
     * The recipient id travels in the arguments bundle so that it survives re-creation of the
     * fragment.
     */
    public static KSendGiftsDialog newInstance(String targetId) {
        KSendGiftsDialog dialog = new KSendGiftsDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DialogKeys.KEY_TARGET_ID, targetId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onGiftsLoaded(List<MGiftsItemBean> list) {
        adapter.clear();
        adapter.addAll(list);
        if (adapter.getSelectedPosition() < list.size()) {
            selectAmount(list.get(adapter.getSelectedPosition()).getCount());
            btnSend.setEnabled(true);
        }
    }

    @OnClick(R.id.iv_close)
    public void closeDialog() {
        dismiss();
    }

}
