package com.galdatro.reader.ui.activity;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galdatro.reader.TestDeerApplication;

import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test-only Play store, put in place of a purchase screen's billing client: it is connected, sells
 * every SKU asked for, opens each billing flow, and accepts acknowledgements and consumes. Nothing
 * is paid until the test hands the screen a purchase itself (purchase()). The screen is built on a
 * device without the Play Store (removePlayStore()), so its own client has reported billing
 * unavailable and gone quiet before this one takes its place.
 */
class TestBilling extends BillingClient {
    static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();

    /** Unconsumed purchases the store reports. */
    final List<Purchase> owned = new ArrayList<>();
    int flows;

    /** A device without the Play Store's billing service: Play billing finds none and reports billing unavailable. */
    static void removePlayStore() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeService(TestDeerApplication.PLAY_BILLING);
    }

    /** Replaces the screen's client and reports a connected store to it. */
    static TestBilling install(Activity screen) {
        TestBilling billing = new TestBilling();
        ReflectionHelpers.setField(screen, "billingClient", billing);
        ((BillingClientStateListener) screen).onBillingSetupFinished(OK);
        return billing;
    }

    static Purchase purchase(String sku, String token) {
        try {
            return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                    + "\",\"purchaseState\":0,\"acknowledged\":false}", "test-signature");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
    @Override public boolean isReady() { return true; }
    @Override public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(OK); }
    @Override public void endConnection() { }
    @Override public BillingResult isFeatureSupported(String feature) { return OK; }

    @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType()
                        + "\",\"price\":\"US$1.00\"}"));
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        listener.onSkuDetailsResponse(OK, details);
    }

    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        flows++;
        return OK;
    }

    @Override public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(OK, owned);
    }

    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(OK, params.getPurchaseToken());
    }

    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(OK);
    }

    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
    @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
}
