/*
 * Robolectric tests drive the coin top-up screen, the premium subscription screen, the web
 * checkout page and the wallet history against the test book server. They check that balance and
 * premium status change only when the server answers a purchase. Each test starts as a freshly
 * signed-in reader whose local model has been zeroed. Store purchases go through TestBilling,
 * which replaces the screen's billing client after the device's Play billing has been removed; the
 * test then hands purchases to onPurchasesUpdated itself. Server calls go through call(), and list
 * rows are reached through item() and click(), which both wait until the row is bound.
 */
package com.galdatro.reader.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.WebViewInterface;
import com.galdatro.reader.common.AppConstants;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Static so the count carries over from one test to the next, even though JUnit makes a new
     * instance for each test. Every test therefore signs in with its own token: the first gets
     * "test:payer1", the second "test:payer2".
     */
    private static int users;

    /**
     * Signing out first makes the custom-token sign-in below start a new session, not reuse the
     * previous test's user.
     */
    @Before
    public void signInANewReader() {
        // each test is a reader new to the book server: no coins, the welcome bonus of 30
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithCustomToken("test:payer" + ++users);
        // The model returned by getInstance() outlives a single test. Zeroing balance, beans and
        // premium here means the assertions below read only what this test's server answers set.
        UsersParamModel.getInstance().setBalance(0);
        UsersParamModel.getInstance().setBeans(0);
        UsersParamModel.getInstance().setPremuim(false);
    }

    /**
     * A RecyclerView position may not have a view holder yet, because it is only bound after
     * layout. findViewHolderForAdapterPosition is null until then, so the click waits for it
     * first.
     */
    private static void click(RecyclerView list, int position) {
        TestBookServer.awaitMain(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void withoutPlayBothPurchaseScreensShowTheirErrorAndGrantNothing() {
        // Play billing is removed before either screen is built. Both screens' own clients
        // therefore report billing unavailable during setup().
        TestBilling.removePlayStore();
        KPurchaseActivity coins = Robolectric.buildActivity(KPurchaseActivity.class).setup().get();
        BookSubscribeActivity premium = Robolectric.buildActivity(BookSubscribeActivity.class).setup().get();
        // Runs the main looper's queued work so both screens have reacted to the unavailable
        // billing before the error views are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, coins.rl_error_view.getVisibility());
        assertEquals(View.VISIBLE, premium.rl_error_view.getVisibility());
        assertEquals(0, UsersParamModel.getInstance().getBalance()); // no coins; the welcome bonus may arrive meanwhile
        assertFalse(UsersParamModel.getInstance().isPremium());
    }

    @Test
    public void theTopUpListsTheServersProductsAtTheStoresPricesAndGooglePlayEndsUnpaid() {
        // Play billing is left in place here, so the screen's own client loads the store prices
        // shown in the rows.
        KPurchaseActivity screen = Robolectric.buildActivity(KPurchaseActivity.class).setup().get();
        RecyclerView list = screen.rv_buy_show;
        // the offer and the countdown offer, then the grid of plain products, at the Play Store's prices
        assertEquals("$2.99", price(item(list, 0)));
        assertEquals("$19.99", price(item(list, 1)));
        // Position 2 may lie off-screen. Scrolling to it gets it bound so item() can return it.
        list.scrollToPosition(2);
        RecyclerView grid = item(list, 2).findViewById(R.id.rv_layout);
        assertEquals("$0.99 $4.99 $9.99", price(item(grid, 0)) + " " + price(item(grid, 1)) + " " + price(item(grid, 2)));

        // Scrolling back brings row 0 into view again before it is clicked.
        list.scrollToPosition(0);
        click(list, 0);
        // The offer click opens a dialog listing payment methods. Row 0 is the Google Play path,
        // which ends in the buy-error toast.
        click((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mRvList), 0);
        TestBookServer.awaitMain(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.str_buy_error), ShadowToast.getTextOfLatestToast());
        // Both the server's balance and the local one stay at zero: a failed store purchase grants
        // nothing.
        assertEquals(0, call(api().getBalance()).getBidBalance());
        assertEquals(0, UsersParamModel.getInstance().getBalance());
    }

    /**
     * Same wait as click(), but returns the bound row's view instead of clicking it.
     */
    private static View item(RecyclerView list, int position) {
        TestBookServer.awaitMain(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the row's current-price text. Concatenating three of these gives the single string
     * checked for the grid.
     */
    private static String price(View item) {
        return ((TextView) item.findViewById(R.id.tv_current)).getText().toString();
    }

    @Test
    public void aPaidTopUpIsCreditedOnlyByTheServersAnswer() {
        // Removing Play billing first lets the screen's own client go quiet. Only then does
        // install() put TestBilling in its place.
        TestBilling.removePlayStore();
        KPurchaseActivity screen = Robolectric.buildActivity(KPurchaseActivity.class).setup().get();
        TestBilling billing = TestBilling.install(screen);
        // the recommended offer: 300 coins, 30 + 60 bonus; with a web checkout the chooser comes first
        click(screen.rv_buy_show, 0);
        click((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mRvList), 0);
        // launchBillingFlow in TestBilling counts each call. One flow means the offer reached the
        // store without anything being paid yet.
        TestBookServer.awaitMain(() -> billing.flows == 1);
        // The loading dialog is kept, so the test can see it close once the refused purchase has
        // been handled.
        Dialog loading = ShadowDialog.getLatestDialog();

        // a purchase of another product than the order's is refused: nothing changes
        screen.onPurchasesUpdated(TestBilling.OK, Collections.singletonList(TestBilling.purchase("coins_1000", "t1")));
        // The dialog closing marks the end of handling. The balance is still 0, because a
        // coins_1000 purchase does not match the coins_300_rec order.
        TestBookServer.awaitMain(() -> !loading.isShowing());
        assertEquals(0, UsersParamModel.getInstance().getBalance());

        screen.onPurchasesUpdated(TestBilling.OK, Collections.singletonList(TestBilling.purchase("coins_300_rec", "t2")));
        // The screen closes itself once it has credited the purchase.
        TestBookServer.awaitMain(screen::isFinishing);
        assertEquals(300, UsersParamModel.getInstance().getBalance());
        // 120 beans = the 30 + 60 bonus of the offer plus the welcome bonus of 30 from the server.
        assertEquals(120, UsersParamModel.getInstance().getBeans());
    }

    @Test
    public void anUncreditedStorePurchaseIsOfferedAgainAndCredited() {
        // Creates a server order for coins_100 and stores its id under "IAP_OrderId", as an
        // interrupted purchase would have left it.
        long order = call(api().getCreate_order("coins_100")).getOrder_id();
        SharedUtil.getInstance().putLong("IAP_OrderId", order);
        TestBilling.removePlayStore();
        KPurchaseActivity screen = Robolectric.buildActivity(KPurchaseActivity.class).setup().get();
        // From now on the store reports one unconsumed coins_100 purchase, whose order exists on
        // the server but was never credited.
        TestBilling.install(screen).owned.add(TestBilling.purchase("coins_100", "lost"));
        TestBookServer.awaitMain(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the offered re-delivery sends the stored order and the lost purchase to the
        // server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBookServer.awaitMain(screen::isFinishing);
        // The 100 coins come from that stored coins_100 order.
        assertEquals(100, UsersParamModel.getInstance().getBalance());
    }

    @Test
    public void premiumComesFromTheServersAnswerToTheHighlightedPlan() {
        TestBilling.removePlayStore();
        BookSubscribeActivity screen = Robolectric.buildActivity(BookSubscribeActivity.class).setup().get();
        TestBilling billing = TestBilling.install(screen);
        // Runs queued work so the plan list has bound its rows before position 1 is read.
        ShadowLooper.idleMainLooper();
        TextView highlighted = screen.rv_buy_list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_subscribe_day);
        assertEquals("Weekly", highlighted.getText().toString());
        // Pay uses the highlighted Weekly plan. Only a billing flow is started, so premium must
        // still be false right after.
        screen.btn_pay.performClick();
        TestBookServer.awaitMain(() -> billing.flows == 1);
        assertFalse(UsersParamModel.getInstance().isPremium());
        screen.onPurchasesUpdated(TestBilling.OK, Collections.singletonList(TestBilling.purchase(AppConstants.Product_Full_Weekly, "s")));
        TestBookServer.awaitMain(screen::isFinishing);
        // Premium is set only once the server has answered the Weekly purchase; the screen then
        // closes.
        assertTrue(UsersParamModel.getInstance().isPremium());
    }

    @Test
    public void theWebCheckoutRowOpensItsPageWhoseCallbackUpdatesTheBalance() {
        KPurchaseActivity screen = Robolectric.buildActivity(KPurchaseActivity.class).setup().get();
        click(screen.rv_buy_show, 0);
        // Row 1 of the payment chooser is the web checkout. It starts a page activity instead of a
        // billing flow.
        click((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mRvList), 1);
        Intent page = shadowOf(screen).getNextStartedActivity();
        String url = page.getStringExtra("url");
        // The page URL carries the method, the product of offer row 0 and the signed-in user's
        // uid.
        assertTrue(url, url.endsWith("/web_pay?method=WEB&productId=coins_300_rec&uid=" + FirebaseAuth.getInstance().getUid()));

        List<Object> updates = new ArrayList<>();
        // observeForever records every balance-update event posted from here on, whether or not a
        // lifecycle owner is active.
        LiveEventBus.get("EVENT_UPDATE_BALANCE").observeForever(updates::add);
        // The web activity is built from the very intent the top-up screen started, so it loads
        // that URL.
        NEasyWebActivity web = Robolectric.buildActivity(NEasyWebActivity.class, page).setup().get();
        ShadowWebView webView = shadowOf(web.mAgentWeb.getWebView());
        assertEquals(url, webView.getLastLoadedUrl());
        ((WebViewInterface) webView.getJavascriptInterface("android")).completeCallback();
        // Runs the work the callback posted, which closes the page and posts the balance update.
        ShadowLooper.idleMainLooper();
        assertTrue(web.isFinishing());
        // Exactly one update event: the callback posts it once.
        assertEquals(1, updates.size());
    }

    private static DeerRequestAPI api() {
        // The same API service the app's screens use, so requests reach the test server the same
        // way.
        return DeerApplication.getInstance().getAppComponent().getReaderApiService();
    }

    /** The app's request, answered while the main looper runs (the ID token comes on it). */
    private static <T> T call(Observable<NResult<T>> request) {
        AtomicReference<NResult<T>> answer = new AtomicReference<>();
        // The request runs on the io scheduler, not on the test thread, which has to keep the main
        // looper turning. The answer arrives on another thread, hence the AtomicReference.
        request.subscribeOn(Schedulers.io()).subscribe(answer::set);
        // A null reference means no answer yet. Any NResult ends the wait, even one whose data is
        // null.
        TestBookServer.awaitMain(() -> answer.get() != null);
        // Only the data is returned; the result's status is not checked here.
        return answer.get().getData();
    }

    /** Test-only: a completed store purchase, sent to the server as the purchase screen does. */
    private static void buyThroughTheServer(String product, String token) {
        // The order id from the first request is passed to the buy request, which ties the
        // purchase to that order.
        long order = call(api().getCreate_order(product)).getOrder_id();
        Purchase purchase = TestBilling.purchase(product, token);
        call(api().getBuy(purchase.getSignature(), purchase.getOriginalJson(), order));
    }

    private static RecyclerView list(Fragment tab) {
        // Requires the fragment's view to exist, so the tab must have been created.
        return tab.getView().findViewById(R.id.erv_recycler);
    }

    private static String row(Fragment tab, int position, int textId) {
        // Does not wait: the caller must make sure the row is bound, for example by idling the
        // main looper.
        return ((TextView) list(tab).findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void theWalletListsTopUpsSpendingAndExpiriesInItsTabs() {
        // One credited top-up of 100 coins, made through the server as the screen would make it.
        buyThroughTheServer("coins_100", "w1");
        // A chapter purchase, so the spending tab has an entry.
        call(api().postChapterOrder("10302"));
        KRechargeHistoryActivity screen = Robolectric.buildActivity(KRechargeHistoryActivity.class).setup().get();
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // each tab shows its list once its first page has come
        TestBookServer.awaitMain(() -> list(tabs.get(0)).isShown() && list(tabs.get(1)).isShown() && list(tabs.get(2)).isShown());
        // Runs queued work so the first rows of each list are bound before row() reads them.
        ShadowLooper.idleMainLooper();
        // The top-up tab lists the purchase first, then the welcome bonus.
        assertEquals("+100 coins", row(tabs.get(0), 0, R.id.tv_present_count));
        assertEquals("+30 bonus", row(tabs.get(0), 1, R.id.tv_present_count));
        // The chapter order was paid with 25 bonus.
        assertEquals("-25 bonus", row(tabs.get(1), 0, R.id.tv_item_consume_history_count));
        // Nothing has expired, so the expiry tab's adapter is empty.
        assertEquals(0, ((RecyclerArrayAdapter<?>) list(tabs.get(2)).getAdapter()).getCount());
    }

    @Test
    public void theTopUpHistoryPagesFifteenAtATime() {
        // 16 credited top-ups: one more than a page holds.
        for (int i = 0; i < 16; i++) buyThroughTheServer("coins_100", "p" + i);
        KRechargeHistoryActivity screen = Robolectric.buildActivity(KRechargeHistoryActivity.class).setup().get();
        RecyclerView list = list(screen.getSupportFragmentManager().getFragments().get(0));
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        // The first page stops at 15, although 17 entries exist.
        TestBookServer.awaitMain(() -> adapter.getCount() == 15);
        // the footer at the end loads page 2: 16 top-ups and the welcome bonus
        list.scrollToPosition(15);
        // 17 = 15 from page 1, plus the 16th top-up and the welcome bonus from page 2.
        TestBookServer.awaitMain(() -> adapter.getCount() == 17);
    }
}
