/*
 * Shows the subscription plans from the ad config, fills in their prices from Play Billing, and
 * runs a purchase from server order to store checkout to server-side receipt check. OnModelData
 * copies and names the plans, OnCreateUIView builds the list and starts the billing connection,
 * and onBillingSetupFinished then loads prices, inspects owned subscriptions and may offer to
 * resend a stored receipt. A pay click asks the presenter for an order; onGetOrderSuccess launches
 * checkout, onPurchasesUpdated passes each purchase to handlePurchase, which acknowledges it and
 * sends signature, receipt JSON and order id to getBalance. The signature, receipt and order id
 * are also kept in SharedUtil so reBalance can resend them, and onBalanceSuccess clears them.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.appevents.AppEventsLogger;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.ads.ADataSpModel;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.MBalanceBean;
import com.galdatro.reader.bean.MIAPBuyBean;
import com.galdatro.reader.bean.MProductsBean;
import com.galdatro.reader.bean.bookOrder.MOrderBean;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IPurchaseContract$View;
import com.galdatro.reader.network.presenter.NPurchasePresenter;
import com.galdatro.reader.ui.adapter.KSubscribeItemAdapter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class BookSubscribeActivity extends SuperActivity implements IPurchaseContract$View, BillingClientStateListener, PurchasesUpdatedListener {
    private static final String TAG = BookSubscribeActivity.class.getName();
    /**
     * The three layouts below are the screen's states (loading, error, content); showUIError,
     * showUIFinish and onResultFail(1001) switch between them.
     */
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.tv_vip_item1)
    TextView tv_vip_item1;
    @BindView(R.id.tv_vip_item2)
    TextView tv_vip_item2;

    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.rv_buy_list)
    RecyclerView rv_buy_list;
    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;
    //加载动画
    private KLoadingDialog mLoadingDialog;

    @Inject
    NPurchasePresenter mPresenter;

    /**
     * Plans shown by the adapter; the same list object is handed to the adapter and later given
     * store prices in place before notifyDataSetChanged.
     */
    private List<MIAPBuyBean> buyBeans = new ArrayList<>();
    private KSubscribeItemAdapter subscribeAdapter;

    /**
     * Store details keyed by the SKU string the store returns, kept only for SKUs that match a
     * plan; an empty map makes the pay button fail early, and onGetOrderSuccess looks up the
     * order's product here.
     */
    private Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
    private BillingClient billingClient;
    /**
     * Server order id for the purchase in progress, -1 when none; reset on each pay click, set by
     * onGetOrderSuccess or restored from SharedUtil, then sent with the receipt to getBalance.
     */
    private long order_id = -1;

    /**
     * Selected plan, weekly by default and changed by MBuyItemClickListener; it names the order to
     * create and the price logged by afRevenue.
     */
    public String mCurrectProductId = AppConstants.Product_Full_Weekly;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BookSubscribeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void PreHandleParam() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true);
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        // Fills mPresenter, which OnModelData attaches and every later presenter call uses.
        DaggerNetworkComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(BookSubscribeActivity.this);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_buy_books;
    }

    @Override
    public void OnInitToolBar() {
        toolbar.setTitle(getResources().getString(R.string.premium));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Makes the status bar transparent and lets the window draw its background on API 21 and
        // up.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        ImmersionBar.with(this)
                .statusBarDarkFont(true);
        // The content is laid out full screen, so ll_parent gets a top margin equal to the status
        // bar height to stay below it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ImmersionBar.with(this);
        params.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        ll_parent.setLayoutParams(params);

        // Replaces the earlier visibility flags with full-screen layout plus a light status bar,
        // which draws dark icons.
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
    }

    @Override
    public void OnModelData() {
        mPresenter.attach(this);
        // The plan list comes from the cached ad config; when it is null the list stays empty and
        // no plans are shown.
        List<MIAPBuyBean> vipList = ADataSpModel.instance().getAdsConfigData().geVipList();
        if (vipList != null) {
            buyBeans.addAll(vipList);
            // Display names come from string resources, matched to the product id ignoring case;
            // ids other than the three known products keep their configured name.
            for (int i = 0; i < buyBeans.size(); i++) {
                String productId = buyBeans.get(i).getProductId();
                if (productId.equalsIgnoreCase(AppConstants.Product_Full_Weekly)) {
                    //订阅
                    buyBeans.get(i).setName(getResources().getString(R.string.weekly_sub));
                } else if (productId.equalsIgnoreCase(AppConstants.Product_Full_Monthly)) {
                    //订阅
                    buyBeans.get(i).setName(getResources().getString(R.string.monthly_sub));
                } else if (productId.equalsIgnoreCase(AppConstants.Product_Full_Yearly)) {
                    //订阅
                    buyBeans.get(i).setName(getResources().getString(R.string.yearly_sub));

                }
            }

        }
    }

    @Override
    public void OnCreateUIView() {
        mLoadingDialog = new KLoadingDialog(this);

        // The progress view stays up until billing setup ends in showUIFinish or showUIError.
        ll_progressbar.setVisibility(View.VISIBLE);
        // Premium users see their name and no purchase controls; others get the plan list and pay
        // button.
        if (UsersParamModel.getInstance().isPremium()) {
            btn_pay.setVisibility(View.GONE);
            rv_buy_list.setVisibility(View.GONE);
            tv_vip_item1.setText(UsersParamModel.getInstance().getUserName());
        } else {
            btn_pay.setVisibility(View.VISIBLE);
            rv_buy_list.setVisibility(View.VISIBLE);
            tv_vip_item2.setText(getResources().getString(R.string.reg_vip));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_buy_list.setLayoutManager(linearLayoutManager);
        subscribeAdapter = new KSubscribeItemAdapter(mContext, buyBeans, new MBuyItemClickListener());
        rv_buy_list.setAdapter(subscribeAdapter);
        rv_buy_list.setHasFixedSize(true);
        subscribeAdapter.notifyDataSetChanged();
        rv_buy_list.scrollToPosition(1);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier order id so it is not sent with the next receipt.
                order_id = -1;
                // With no store prices loaded or no selection, the click goes to onResultFail(0),
                // which falls through to handleDataFail.
                if (newSkusDetailList.size() == 0 || mCurrectProductId == null) {
                    onResultFail(0);
                } else {
                    showDialog();
                    // A server order is created before checkout; onGetOrderSuccess continues the
                    // flow, orderError ends it with a toast.
                    mPresenter.createOrder(mCurrectProductId);
                }

            }
        });
        // Billing starts after the adapter exists, because the price callback calls
        // subscribeAdapter.notifyDataSetChanged.
        initBilling();
    }


    public void initBilling() {
        // The client uses the application context with this activity as purchase listener; pending
        // purchases are enabled before build, and setup results arrive in onBillingSetupFinished
        // or onBillingServiceDisconnected.
        BillingClient.Builder builder = BillingClient.newBuilder(DeerApplication.getInstance());
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();
        if (!billingClient.isReady()) {
            LogUtils.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    /* ----------------------------------------- 内购接口实现 ---------------------------------------------- */
    /**
     * 断开连接
     */
    @Override
    public void onBillingServiceDisconnected() {
        // A lost connection only shows the error view; nothing here reconnects.
        LogUtils.d(TAG, "onBillingServiceDisconnected");
        showUIError();

    }

    /**
     * 连接
     */
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        int billingResponseCode = billingResult.getResponseCode();
        // Subscription support is checked first, so a device without it shows the error view even
        // when setup itself succeeded.
        BillingResult isSubscribe = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (isSubscribe.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            //不支持订阅,直接返回
            showUIError();
            return;
        }

        // On success three steps run in order: prices are queried asynchronously, owned
        // subscriptions are read at once, and a stored unconfirmed receipt may prompt a retry.
        if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
            KEventUtils.logEvent(KEventEnums.BillingInit);
            //连接成功,更新UI
            updateProductDetail();
            //处理购买关系
            handleQueryPurchases();
            //判断是否需要进行reBalance
            reBalanceError();
        } else {
            showUIError();
        }
    }

    /**
     * 完成内购
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult == null) {
            BalanceError(2004);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchases == null) {
                //没有内购内容
                showUIFinish();
            } else {
                //查询是否含有订阅
                for (Purchase purchase : purchases) {
                    // Each purchase is acknowledged and verified on its own; several purchases
                    // mean several getBalance calls with the same order_id.
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            //产品支付取消
            KEventUtils.logEvent(KEventEnums.PurchaseAndCancel);
            // A cancel only closes the loading dialog; the screen stays as it was.
            dismissDialog();
        } else {
            //其他错误
            BalanceError(2004);
        }
    }

    private void updateProductDetail() {
        try {
            // The three product ids are queried as subscription SKUs; the answer fills plan prices
            // and the SKU map.
            final List<String> skList = new ArrayList<>();
            skList.add(AppConstants.Product_Full_Weekly);
            skList.add(AppConstants.Product_Full_Monthly);
            skList.add(AppConstants.Product_Full_Yearly);

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setType(BillingClient.SkuType.SUBS);
            params.setSkusList(skList);
            SkuDetailsParams skuDetailsParams = params.build();
            billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                    // Play billing 4 answers on its own thread: the views are updated on the UI thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Reposts this same callback to the main thread so the view work below
                        // runs there.
                        runOnUiThread(() -> onSkuDetailsResponse(billingResult, list));
                        return;
                    }
                    if (billingResult == null) {
                        showUIError();
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (list != null && list.size() > 0) {
                            //请求产品成功
                            for (int i = 0; i < list.size(); i++) {
                                SkuDetails skuDetails = list.get(i);
                                for (int j = 0; j < buyBeans.size(); j++) {
                                    if (buyBeans.get(j).getProductId().equalsIgnoreCase(skuDetails.getSku())) {
                                        buyBeans.get(j).setPrice(skuDetails.getPrice());
                                        newSkusDetailList.put(skuDetails.getSku(), skuDetails);
                                    }
                                }
                            }
                            subscribeAdapter.notifyDataSetChanged();
                            // Content appears only if at least one SKU came back; an empty list, a
                            // non-OK code or an exception shows the error view.
                            showUIFinish();
                        } else {
                            showUIError();
                        }
                    } else {
                        showUIError();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showUIError();
        }

    }


    /**
     * 处理订阅
     */
    private void handlePurchase(Purchase purchase) {
        // Only purchases in the PURCHASED state are acknowledged and verified; any other state
        // goes to BalanceError.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            KEventUtils.logEvent(KEventEnums.PurchaseSuccessful);
            // An already acknowledged purchase is not sent to the server again; the content view
            // is simply shown.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // The receipt and order id are saved before the server check so
                            // reBalance can resend them later; onBalanceSuccess clears them.
                            SharedUtil.getInstance().putString("IAP_Signature2", purchase.getSignature());
                            SharedUtil.getInstance().putString("IAP_ResponseData2", purchase.getOriginalJson());
                            SharedUtil.getInstance().putLong("IAP_OrderId2", order_id);
                            // The server's answer arrives in onBalanceSuccess or onResultFail.
                            mPresenter.getBalance(purchase.getSignature(), purchase.getOriginalJson(), order_id);
                        } else {
                            BalanceError(2004);
                        }
                    }
                });
            } else {
                //已经确认了
                showUIFinish();
            }
        } else {
            //支付失败
            BalanceError(2004);
        }
    }

    private void handleQueryPurchases() {
        // Reads owned subscriptions without a callback; only the first purchase decides what is
        // shown.
        Purchase.PurchasesResult queryPurchase = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        //查询订阅
        if (queryPurchase.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> purChuseList = queryPurchase.getPurchasesList();
            if (purChuseList.size() > 0) {
                //是否有购买记录
                Purchase purchase = purChuseList.get(0);
                // An acknowledged, auto-renewing subscription only updates the status text with
                // its plan name; any other purchase prompts the user to finish it.
                if (purchase.isAcknowledged() && purchase.isAutoRenewing()) {
                    //订阅且持续中,...
                    for (int i = 0; i < buyBeans.size(); i++) {
                        MIAPBuyBean iapBuyBean = buyBeans.get(i);
                        // The plan is matched against the purchase's first SKU, ignoring case.
                        if (iapBuyBean.getProductId().equalsIgnoreCase(purchase.getSkus().get(0))) {
                            tv_vip_item2.setText(getResources().getString(R.string.now_vip) + iapBuyBean.getName());
                            break;
                        }
                    }
                } else {
                    //有消费记录没有确认
                    new android.app.AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.find_iap_eture_tip))
                            .setMessage(getResources().getString(R.string.eturn_iap_tip))
                            .setPositiveButton(getResources().getString(R.string.i_see), (dialog, which) -> {
                                //保存订阅记录,进行验证
                                showDialog();
                                // Restores the order id saved when the order was created, since
                                // this purchase may date from an earlier session.
                                order_id = SharedUtil.getInstance().getLong("IAP_OrderId2");
                                for (Purchase purchase1 : purChuseList) {
                                    handlePurchase(purchase1);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.buy_no), (dialog, which) -> {
                            })
                            .create()
                            .show();
                }
            }
        }
    }

    /**
     * Used for every setup, query and disconnect failure: switches to the error view, closes the
     * loading dialog and logs a billing failure event.
     */
    private void showUIError() {
        ll_progressbar.setVisibility(View.GONE);
        rl_error_view.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        dismissDialog();
        KEventUtils.logEvent(KEventEnums.BillingFail);
    }

    /**
     * Switches from loading or error to the content view; the loading dialog is left as it is.
     */
    private void showUIFinish() {
        ll_progressbar.setVisibility(View.GONE);
        rl_error_view.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResultSuccess() {
    }

    @Override
    public void onResultFail(int code) {
        dismissDialog();
        if (code == 1001) {
            ll_progressbar.setVisibility(View.GONE);
            rl_error_view.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        } else if (code == 1002) {
            BalanceError(code);
        } else {
            SuperActivity.handleDataFail(mContext, code);
        }
    }


    //------------------------------------------- 订阅回调信息 ------------------------------------------

    @Override
    public void onProductListSuccess(NResult<MProductsBean> result) {

    }

    @Override
    public void onBalanceSuccess(NResult<MBalanceBean> result) {
        //余额查询最终成功
        UsersParamModel.getInstance().checkUpdateVIP(result.getData().isVip());
        KEventUtils.logEvent(KEventEnums.SubFinishSuccessful);
        afRevenue(mCurrectProductId, buyBeans);
        try {
            // The broadcast is wrapped so a failure there cannot stop the cleanup and finish
            // below.
            LiveEventBus.get("EVENT_UPDATE_PREMUIM").post("");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        SharedUtil.getInstance().putString("IAP_Signature2", null);
        SharedUtil.getInstance().putString("IAP_ResponseData2", null);
        SharedUtil.getInstance().putLong("IAP_OrderId2", -1l);
        SharedUtil.getInstance().putString("IAP_ProductID2", mCurrectProductId);
        dismissDialog();
        finish();
        showToast(getResources().getString(R.string.yet_vip));
    }

    @Override
    public void onGetOrderSuccess(NResult<MOrderBean> result) {
        // Launches checkout for the product named by the server order, using the details cached by
        // updateProductDetail; the order id is stored first so it outlives the process.
        BillingFlowParams.Builder purchaseParam = BillingFlowParams.newBuilder();
        MOrderBean moderBean = result.getData();
        order_id = moderBean.getOrder_id();
        KEventUtils.logEvent(KEventEnums.SubCreateOrderSucc);
        SharedUtil.getInstance().putLong("IAP_OrderId2", order_id);
        purchaseParam.setSkuDetails(newSkusDetailList.get(moderBean.getProduct_id()));
        BillingFlowParams flowParams = purchaseParam.build();
        BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
        // A failed launch shows the error toast; a successful one reports back through
        // onPurchasesUpdated.
        if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            BalanceError(2004);
        }
    }

    @Override
    public void orderError(int code, String msg) {
        dismissDialog();
        if (msg == null) {
            msg = getResources().getString(R.string.remind_balance_error);
        }
        showToast(msg);
    }


    private void reBalanceError() {
        // A stored non-empty signature means a receipt was saved but not confirmed, so the user is
        // asked whether to resend it.
        final String signature = SharedUtil.getInstance().getString("IAP_Signature2");
        if (signature != null && signature.length() != 0) {
            new android.app.AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.remind_balance_error))
                    .setMessage(getResources().getString(R.string.remind_mag_error_message))
                    .setPositiveButton(getResources().getString(R.string.remind_mag_ok), (dialog, which) -> {
                        reBalance();
                    })
                    .setNegativeButton(getResources().getString(R.string.buy_no), (dialog, which) -> {
                    })
                    .create()
                    .show();
        }

    }

    /**
     * Resends only when signature, receipt and order id are all present; the stored values are
     * cleared before the call, so if it fails again only a new handlePurchase saves them anew.
     */
    private void reBalance() {
        String signature = SharedUtil.getInstance().getString("IAP_Signature2");
        String responseData = SharedUtil.getInstance().getString("IAP_ResponseData2");
        long orderId = SharedUtil.getInstance().getLong("IAP_OrderId2");
        if (signature != null && responseData != null && orderId != -1) {
            showDialog();
            SharedUtil.getInstance().putString("IAP_Signature2", null);
            SharedUtil.getInstance().putString("IAP_ResponseData2", null);
            SharedUtil.getInstance().putLong("IAP_OrderId2", -1l);
            mPresenter.getBalance(signature, responseData, orderId);
        }
    }

    /**
     * Code 2004 logs a failure event; every code closes the loading dialog and shows the generic
     * balance error toast.
     */
    public void BalanceError(int code) {
        if (code == 2004) {
            KEventUtils.logEvent(KEventEnums.BillingViewFail);
        } else if (code == 2004) {
            KEventUtils.logEvent(KEventEnums.PurchaseFail);
        }
        dismissDialog();
        showToast(getResources().getString(R.string.remind_balance_error));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Receives taps on plan rows; the tapped plan's product id becomes the product of the next
     * order.
     */
    class MBuyItemClickListener implements OnRvItemClickListener<MIAPBuyBean> {

        @Override
        public void onItemClick(View view, int position, MIAPBuyBean itemDate) {
            mCurrectProductId = itemDate.getProductId();
        }
    }

    @Override
    public void onDestroy() {
        // Presenter is detached and billing closed so later results do not reach this finished
        // screen.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        //销毁订阅服务
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        //销毁对话框
        dismissDialog();
        // With the dialog cleared, later showDialog and dismissDialog calls do nothing.
        mLoadingDialog = null;
        super.onDestroy();
    }

    /* ----------------------------------------- 对话框管理 ------------------------------------------- */

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示对话框
     */
    public void showDialog() {
        // Shown only while the activity is alive and the dialog is not already up, so repeated
        // calls show it once.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 取消对话框
     */
    public void dismissDialog() {
        // Dismisses only a showing dialog of an activity that is not finishing.
        if (!isFinishing() && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /* ----------------------------------------- 统计 ----------------------------------------- */
    public static void afRevenue(String productId, List<MIAPBuyBean> productsList) {
        int position = -1;
        float price = 0;
        try {
            for (int i = 0; i < productsList.size(); i++) {
                if (productsList.get(i).getProductId().equalsIgnoreCase(productId)) {
                    position = i;
                    price = Float.parseFloat(productsList.get(i).getPrice());
                    break;
                }
            }
        } catch (Exception e) {
            return;
        }
        if (position == -1) return;
        AppEventsLogger logger = AppEventsLogger.newLogger(DeerApplication.getInstance().getApplicationContext());
        logger.logPurchase(new BigDecimal(Float.toString(price)), Currency.getInstance(Locale.US));

    }
}
