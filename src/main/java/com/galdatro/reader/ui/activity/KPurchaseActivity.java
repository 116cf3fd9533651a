/*
 * Runs the top-up screen: once Google Play Billing connects, it asks the presenter for the product
 * list, queries Play for those product ids' prices and fills a recycler view with recommended,
 * countdown and regular rows. Tapping a row either opens a payment-method dialog or asks the
 * presenter to create an order, whose product id then launches the Play purchase flow. A finished
 * purchase is consumed, its signature, JSON and order id are saved in SharedUtil, and the
 * presenter verifies them to fetch the new balance. Those saved values, and purchases Play still
 * reports as owned, let a later visit retry verification.
 */
package com.galdatro.reader.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.auth.FirebaseAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.MBalanceBean;
import com.galdatro.reader.bean.MPaymentVO;
import com.galdatro.reader.bean.MProduct;
import com.galdatro.reader.bean.MProductsBean;
import com.galdatro.reader.bean.MRecProduct;
import com.galdatro.reader.bean.bookOrder.MOrderBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IPurchaseContract$View;
import com.galdatro.reader.network.presenter.NPurchasePresenter;
import com.galdatro.reader.ui.payments.IBuyMultiItem;
import com.galdatro.reader.ui.payments.IBuyRecommendItem;
import com.galdatro.reader.ui.payments.KBuyQuickAdapter;
import com.galdatro.reader.ui.profile.KProfileFragment;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.VOSelectDialog;
import com.galdatro.reader.view.dialog.KLoadingDialog;
import com.galdatro.reader.view.recyclerview.madapter.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * 充值主Activity
 */
public class KPurchaseActivity extends SuperActivity implements IPurchaseContract$View,
        BillingClientStateListener,
        PurchasesUpdatedListener,
        VOSelectDialog.OnPayClientListener {
    private static final String TAG = KPurchaseActivity.class.getName();


    /**
     * Filled by Dagger in OnSetupComponent, attached in OnModelData and detached in onDestroy; its
     * results come back through the IPurchaseContract$View callbacks below.
     */
    @Inject
    NPurchasePresenter mPresenter;
    /**
     * Created in OnCreateUIView and set to null in onDestroy, which is why showDialog and
     * dismissDialog check it for null.
     */
    private KLoadingDialog mLoadingDialog;

    /**
     * ll_content, ll_progressbar and rl_error_view are the screen's three states; exactly one is
     * made visible at the end of loading or on failure.
     */
    @BindView(R.id.ll_content)
    RelativeLayout ll_content;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.btn_purchase_line)
    Button btn_purchase_line;
    @BindView(R.id.rv_buy_show)
    RecyclerView rv_buy_show;

    private KBuyQuickAdapter payAdapter;

    private BillingClient billingClient;
    /**
     * Maps each server product id to the Play SkuDetails matched for it; onGetOrderSuccess looks
     * the order's product id up here, and an empty map means prices never arrived, so item taps
     * fail through onResultFail(0).
     */
    private Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
    /**
     * Product id of the last tapped row; afRevenue searches mBeanList for it after a verified
     * purchase.
     */
    private String strCurProduct = "";
    /**
     * Server order id for the purchase in progress, -1 when none; it is also saved under
     * IAP_OrderId so a later recovery can send it with the purchase.
     */
    private long order_id = -1;
    /**
     * Payment options from the product response; a non-empty list i together with firstV makes a
     * tap open VOSelectDialog instead of ordering directly.
     */
    private MPaymentVO vo = null;
    /**
     * Built on first use in showItemList and reused afterwards.
     */
    private VOSelectDialog payDialog = null;

    /**
     * Products that received a Play price, recommended ones first; afRevenue looks up the
     * purchased product here.
     */
    private List<MProduct> mBeanList = new ArrayList<>();
    /**
     * Rows behind the adapter; the span lookup reads each row's span size from this list by
     * position.
     */
    private List<IBuyMultiItem> mPayList = new ArrayList<>();


    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_k_purchase;
    }

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, KPurchaseActivity.class));
    }

    @Override
    public void OnSetupComponent(AppComponent appComponent) {
        // Runs the generated injector, which assigns mPresenter.
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void OnInitToolBar() {
        String title = getResources().getString(R.string.str_TopUp);
        setupToobar(title);
    }

    @Override
    public void OnModelData() {
        mPresenter.attach(this);
    }

    @Override
    public void OnCreateUIView() {
        mLoadingDialog = new KLoadingDialog(this);
        // The progress view stays up until the price query fills the list or an error view
        // replaces it.
        ll_progressbar.setVisibility(View.VISIBLE);
        btn_purchase_line.setOnClickListener((view)->{
            KProfileFragment.startLine(KPurchaseActivity.this);
        });
        // The adapter must exist before billing starts, because the price callback notifies it.
        iniRvItem();
        initBilling();
    }

    /***
     * 初始化RecyclerView
     */
    private void iniRvItem(){
        payAdapter = new KBuyQuickAdapter(this, mPayList, new MPayClickListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_buy_show.setLayoutManager(layoutManager);

        // Each row decides its own width through getSpanSize, so a row type can take a full line
        // or share one.
        payAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mPayList.get(position).getSpanSize();
            }
        });
        rv_buy_show.setAdapter(payAdapter);
    }

    /**
     * Builds the client on the application context with this activity as purchase listener;
     * enablePendingPurchases must be called before build for the Play Billing library to accept
     * it. The connection result arrives in onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public void initBilling(){
        BillingClient.Builder authBuilder = BillingClient.newBuilder(DeerApplication.getInstance());
        authBuilder.setListener(this);
        authBuilder.enablePendingPurchases();
        billingClient = authBuilder.build();

        // A freshly built client is not connected yet, so this starts the connection.
        if (!billingClient.isReady()) {
            LogUtils.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only a successful setup loads products; any other response code switches to the error
        // view through code 1001.
        if(billingResult.getResponseCode() ==  BillingResponseCode.OK) {
            KEventUtils.logEvent(KEventEnums.BillingInit);
            mPresenter.requestProductList();
        }else{
            onResultFail(1001);
        }
    }
    @Override
    public void onBillingServiceDisconnected() {
        LogUtils.d(TAG, "onBillingServiceDisconnected");
        // A lost connection is handled like a failed setup: the error view is shown and no
        // reconnection is attempted here.
        onResultFail(1001);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if(billingResult == null){
            BalanceError(2004);
            return;
        }
        if (billingResult.getResponseCode() == BillingResponseCode.OK || billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {
            for(Purchase ph : list) {
                handlePurchase(ph);
            }
        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            KEventUtils.logEvent(KEventEnums.PurchaseAndCancel);
            dismissDialog();
        } else {
            BalanceError(2004);
        }
    }
    /**
     * Only PURCHASED purchases are consumed, which lets the same in-app product be bought again;
     * pending or other states end in BalanceError(2004).
     */
    private void handlePurchase(Purchase ph) {
        if (ph.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            KEventUtils.logEvent(KEventEnums.PurchaseSuccessful);
            ConsumeParams.Builder consumeBuilder = ConsumeParams.newBuilder();
            consumeBuilder.setPurchaseToken(ph.getPurchaseToken());
            final ConsumeParams params = consumeBuilder.build();
            billingClient.consumeAsync(params, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    if(billingResult.getResponseCode()  == BillingResponseCode.OK){
                        // The purchase is saved before the balance request so that, if
                        // verification does not complete, reBalanceError can offer a retry on the
                        // next load.
                        SharedUtil.getInstance().putString("IAP_Signature", ph.getSignature());
                        SharedUtil.getInstance().putString("IAP_ResponseData", ph.getOriginalJson());
                        // Holds the current order id, or the one restored from preferences in the
                        // lost-order path.
                        SharedUtil.getInstance().putLong("IAP_OrderId", order_id);
                        mPresenter.getBalance(ph.getSignature(), ph.getOriginalJson(), order_id);
                    }else{
                        BalanceError(2004);
                    }
                }
            });
        } else {
            BalanceError(2004);
        }
    }

    /**
     * Shows the error view and logs BillingFail with the code; the price query uses 101 to 104 to
     * tell its failure cases apart.
     */
    private void showUIError(int code) {
        ll_progressbar.setVisibility(View.GONE);
        rl_error_view.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        dismissDialog();
        KEventUtils.logEvent(KEventEnums.BillingFail,"code",code+"");
    }

    /***
     * onResultFail :展示错误信息
     * @param code
     */
    @Override
    public void onResultFail(int code) {
        // Routes by code: 1001 shows the error view, 1002 shows the purchase error toast, and
        // anything else goes to handleDataFail.
        dismissDialog();
        if(code == 1001){
            ll_progressbar.setVisibility(View.GONE);
            rl_error_view.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            KEventUtils.logEvent(KEventEnums.BillingFail,"code",code+"");
        }else if (code == 1002){
            BalanceError(1002);
        }else{
            handleDataFail(mContext, code);
        }
    }

    @Override
    public void onResultSuccess() {

    }

    @Override
    public void orderError(int code, String msg) {
        dismissDialog();
        String errorMsg = getResources().getString(R.string.str_buy_error);
        // A message from the server is preferred; without one the generic purchase error string is
        // shown.
        showToast(msg == null ? errorMsg: msg);
    }

    @Override
    public void onProductListSuccess(NResult<MProductsBean> nResult) {
        // Builds the product rows and starts the async price query, then checks for owned
        // purchases and for a saved unverified purchase; either check can show its own dialog at
        // once.
        updateProductDetail(nResult.getData());
        handleQueryPurchases();
        reBalanceError();
    }

    /***
     * 检查是否缺单
     */
    private void handleQueryPurchases(){
        // Lists in-app purchases Play still reports as owned; since successful purchases are
        // consumed, any entry here was bought but not consumed.
        Purchase.PurchasesResult purchasesResult =billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if(purchasesResult.getResponseCode() == BillingResponseCode.OK){
            List<Purchase> purchasesList = purchasesResult.getPurchasesList();
            if(purchasesList.size() > 0){
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.str_lose_order))
                        .setMessage(getResources().getString(R.string.str_lose_order_messgae))
                        .setPositiveButton(getResources().getString(R.string.str_lost_order_balance), (dialogInterface, i) -> {
                            //确认查询
                            showDialog();
                            // A fresh screen has order_id -1, so the id saved before the purchase
                            // flow is restored for verification.
                            order_id = SharedUtil.getInstance().getLong("IAP_OrderId");
                            for (Purchase purchase : purchasesList) {
                                handlePurchase(purchase);
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.str_btm_cancel), (dialog, which) -> {
                        })
                        .create()
                        .show();
            }
        }

    }

    /**
     * Verification succeeded: updates VIP state, reports revenue, posts the balance event, stores
     * the new balances, clears the saved purchase and closes the screen.
     */
    @Override
    public void onBalanceSuccess(NResult<MBalanceBean> nResult) {
        //检查是否是VIP
        UsersParamModel.getInstance().checkUpdateVIP(nResult.getData().isVip());
        //购买完成，上报购买事件
        afRevenue(strCurProduct);
        // If no product in mBeanList matches strCurProduct, afRevenue logs nothing.
        MBalanceBean bean = nResult.getData();

        //发送EventBus
        try {
            // Wrapped so a failure of the event bus cannot stop the balance update below.
            LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }

        UsersParamModel.getInstance().setBeans(bean.getCouponBalance());
        UsersParamModel.getInstance().setBalance(bean.getBidBalance());
        UsersParamModel.getInstance().setUserPaid(true);
        dismissDialog();
        //消息对冲
        SharedUtil.getInstance().putString("IAP_Signature", null);
        SharedUtil.getInstance().putString("IAP_ResponseData", null);
        SharedUtil.getInstance().putLong("IAP_OrderId", -1);
        KEventUtils.logEvent(KEventEnums.BalanceSuccessful);
        showToast(getResources().getString(R.string.str_YourBalance_success));
        this.finish();
    }

    @Override
    public void onGetOrderSuccess(NResult<MOrderBean> nResult) {
        MOrderBean bean = nResult.getData();
        KEventUtils.logEvent(KEventEnums.CreateOrderSucc);
        // The order id is saved before launching Play so that a purchase recovered later can still
        // be sent with it.
        order_id = bean.getOrder_id();
        SharedUtil.getInstance().putLong("IAP_OrderId", order_id);
        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
        // The SkuDetails is found by the product id the server returned, so it must match an id
        // key stored by the price query.
        flowParamsBuilder.setSkuDetails(newSkusDetailList.get(bean.getProduct_id()));
        BillingFlowParams flowParams = flowParamsBuilder.build();
        BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
        // Only a launch failure is handled here; the purchase outcome arrives later in
        // onPurchasesUpdated.
        if(responseCode.getResponseCode() != BillingResponseCode.OK){
            BalanceError(2004);
        }
    }

    /***
     * 获取订单或确认订单异常
     * @param code
     */
    public void BalanceError(int code){
        if( code == 2004 ){
            KEventUtils.logEvent(KEventEnums.BillingViewFail);
        }else if( code == 2004 ){
            KEventUtils.logEvent(KEventEnums.PurchaseFail);
        }
        dismissDialog();
        String strNetworkError = getResources().getString(R.string.str_buy_error);
        showToast(strNetworkError);
    }

    public void onClick(View view) {
        strCurProduct =null;
        order_id = -1;
        view.getId();
        if (strCurProduct != null) {
            showDialog();
            mPresenter.createOrder(strCurProduct);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if(mPresenter != null)
        {
            mPresenter.detach();
        }
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        if ( payDialog != null ) {
            payDialog.dismiss();
            payDialog = null;
        }
        dismissDialog();
        this.mLoadingDialog = null;
        super.onDestroy();
    }


    private void showToast(String strMessage) {
        Toast.makeText(this, strMessage, Toast.LENGTH_LONG).show();
    }


    public void showDialog() {
        // Skips showing when the activity is finishing, when the dialog is gone or when it is
        // already visible.
        if (!isFinishing() && null != mLoadingDialog && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (!isFinishing() && null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /***
     * 更新界面
     * @param pBean
     */
    private void updateProductDetail(MProductsBean pBean){
        List<MProduct> beanList = pBean.getDProduct();
        List<MRecProduct> recList = pBean.getRecProduct();
        vo = pBean.getP();

        try {
            // Regular ids are appended in order, then each recommended id is inserted at index i,
            // so recommended ids come first: regular [a, b] with recommended [r1, r2] becomes [r1,
            // r2, a, b].
            ArrayList<String> purChaseKey = new ArrayList<>();
            for (int i=0; i< beanList.size(); i++){
                purChaseKey.add(i,beanList.get(i).getId()); }
            //腰斩
            if(recList != null) {
                for (int i = 0; i < recList.size(); i++) {
                    purChaseKey.add(i, recList.get(i).getId());
                }
            }
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setType(BillingClient.SkuType.INAPP);
            builder.setSkusList(purChaseKey);
            SkuDetailsParams skuDetailsParams = builder.build();
            billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // Play billing 4 answers on its own thread: the views are updated on the UI thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        runOnUiThread(() -> onSkuDetailsResponse(billingResult, skuDetailsList));
                        return;
                    }
                    if( billingResult == null){
                        showUIError(101);
                    } else if(billingResult.getResponseCode() ==  BillingResponseCode.OK) {
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            // mBeanList is rebuilt on each response, while rows are appended to
                            // mPayList.
                            mBeanList.clear();
                            //腰斩更新Product
                            if(recList != null ){
                                // For each recommended product the first Play entry whose sku
                                // matches its id, ignoring case, sets its Play price and map
                                // entry; isRec makes a type 1 row, otherwise isCountdown makes a
                                // type 3 row, and a product that is neither gets no row but still
                                // counts in mBeanList. Products with no match are dropped.
                                for(int i=0; i<recList.size(); i++){
                                    MRecProduct product = recList.get(i);
                                    for(int j=0; j< skuDetailsList.size(); j++){
                                        SkuDetails skuDetail = skuDetailsList.get(j);
                                        if(product.getId().equalsIgnoreCase(skuDetail.getSku())){
                                            product.setPriceGP(skuDetail.getPrice());
                                            newSkusDetailList.put(product.getId(), skuDetail);
                                            if(product.isRec()) {
                                                IBuyRecommendItem recommendItem = new IBuyRecommendItem();
                                                recommendItem.setItemType(1);
                                                recommendItem.setProductValue(product);
                                                mPayList.add(recommendItem);
                                            } else if (product.isCountdown()) {
                                                IBuyRecommendItem recommendItem = new IBuyRecommendItem();
                                                recommendItem.setItemType(3);
                                                recommendItem.setProductValue(product);
                                                mPayList.add(recommendItem);
                                            }
                                            mBeanList.add(product);
                                            break;
                                        }
                                    }
                                }
                            }

                            // Regular products are matched the same way and all go into a single
                            // multi-item row placed after the recommended rows.
                            List<MProduct> proList = new ArrayList<>();
                            for(int i=0; i<beanList.size(); i++){
                                MProduct product = beanList.get(i);
                                for(int j=0; j< skuDetailsList.size(); j++){
                                    SkuDetails skuDetail = skuDetailsList.get(j);
                                    if(product.getId().equalsIgnoreCase(skuDetail.getSku())){
                                        product.setPriceGP(skuDetail.getPrice());
                                        newSkusDetailList.put(product.getId(), skuDetail);
                                        proList.add(product);
                                        break;
                                    }
                                }
                            }

                            IBuyMultiItem multiItem = new IBuyMultiItem();
                            multiItem.setValueData(proList);
                            mPayList.add(multiItem);
                            mBeanList.addAll(proList);
                            payAdapter.notifyDataSetChanged();
                            ll_progressbar.setVisibility(View.GONE);
                            ll_content.setVisibility(View.VISIBLE);
                        } else {
                            // Failure codes: 104 for an empty or null list, 102 for a non-OK
                            // response, 101 for a null result, 103 for an exception while building
                            // the query.
                            showUIError(104);
                        }
                    }else{
                        showUIError(102);
                    }
                }
            });
        } catch (Exception ex){
            ex.printStackTrace();
            showUIError(103);
        }
    }

    /**
     * Resends a saved purchase for verification; the saved values are cleared before the request
     * is sent, so reBalanceError will not offer this retry again on a later load.
     */
    private void reBalance(){
        String strSignature = SharedUtil.getInstance().getString("IAP_Signature");
        String responseData = SharedUtil.getInstance().getString("IAP_ResponseData");
        long order_id = SharedUtil.getInstance().getLong("IAP_OrderId");
        if(strSignature != null && responseData != null){
            showDialog();
            SharedUtil.getInstance().putString("IAP_Signature", null);
            SharedUtil.getInstance().putString("IAP_ResponseData", null);
            SharedUtil.getInstance().putLong("IAP_OrderId", -1);
            mPresenter.getBalance(strSignature, responseData, order_id);
        }
    }

    //检查充值错误
    private void reBalanceError(){
        // A saved non-empty signature means a consumed purchase whose verification did not
        // complete.
        String strSignature = SharedUtil.getInstance().getString("IAP_Signature");
        if(strSignature != null && strSignature.length() != 0) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.str_buy_error))
                    .setMessage(getResources().getString(R.string.str_buy_error_messgae))
                    .setPositiveButton(getResources().getString(R.string.str_lost_order_try_again), (dialogInterface, i) -> {
                        //确认查询
                        reBalance();
                    })
                    .setNegativeButton(getResources().getString(R.string.str_btm_cancel), (dialog, which) -> {
                    })
                    .create()
                    .show();
        }
    }



    /*-------------购买事件上报给Facebook-------------- */
    public void afRevenue(String strProductId){
        int idx = -1;
        for(int i=0; i<mBeanList.size(); i++){
            MProduct item = mBeanList.get(i);
            if(item.getId().equalsIgnoreCase(strProductId) ){
                idx = i;
                break;
            }
        }
        if(idx == -1)
            return;
        MProduct product = mBeanList.get(idx);
        AppEventsLogger logger = AppEventsLogger.newLogger(DeerApplication.getInstance().getApplicationContext());
        logger.logPurchase(new BigDecimal( product.getPrice() ), Currency.getInstance(Locale.US));
    }


    private void showItemList(String strProduct, MProduct product){
        if ( payDialog == null ) {
            payDialog = new VOSelectDialog(this, this);
        }
        // The dialog lists the payment options from vo.i for the tapped product.
        payDialog.setPayList(vo.i, strProduct, product);
        payDialog.show();
    }


    @Override
    public void onItemClientListener(int payId, MPaymentVO.OBuyItem item, String strProductId) {
        if( payId == 0 ){
            showDialog();
            mPresenter.createOrder(strProductId);
        }else{
            Intent intent = new Intent(this, NEasyWebActivity.class);
            intent.putExtra("title", item.getName());
            String url = item.url + "&productId=" + strProductId;
            url += "&uid=" + FirebaseAuth.getInstance().getUid() ;
            intent.putExtra("url",url);
            startActivity(intent);
        }
    }



    /**
     * Handles product taps: with no Play prices loaded it fails through onResultFail(0); otherwise
     * it records the product and either opens the payment-option dialog or creates an order at
     * once.
     */
    class MPayClickListener implements OnRvItemClickListener<MProduct> {


        @Override
        public void onItemClick(View view, int position, MProduct product) {
            if(newSkusDetailList.size() == 0){
                onResultFail(0);
                return;
            }
            strCurProduct = product.getId();
            if (vo != null && vo.i.size() > 0 && vo.firstV ){
                showItemList(strCurProduct, product);
            }else {
                showDialog();
                mPresenter.createOrder(strCurProduct);
            }
        }
    }

}
