/*
 * Tests the chapter catalogue of a book: chapter order, locked and cached marks, and each way a
 * locked chapter gets unlocked. A book is opened by starting the catalogue from a plain host
 * activity and waiting until the list has rows. A tap is then traced to the reader intent it
 * starts, the dialog it shows, or the screen it sends the reader to. The package-level helpers
 * here are static, and several build on api(), call(), signIn() and next() from
 * KBookDetailActivityTest. Before each test, sign-out and switching auto-subscription off reset
 * the shared singletons, so every test starts signed out and paying by hand.
 */
package com.galdatro.reader.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.model.MRepositoryModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.ui.reader.ChapterPayDialog;
import com.galdatro.reader.ui.reader.KBatchChapterDialog;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import static com.galdatro.reader.ui.activity.KBookDetailActivityTest.api;
import static com.galdatro.reader.ui.activity.KBookDetailActivityTest.call;
import static com.galdatro.reader.ui.activity.KBookDetailActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chapter catalogue with its unlock, batch unlock and download flows. */
@RunWith(RobolectricTestRunner.class)
public class KBookCatelogActivityTest {

    @Before
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
        // Auto-subscription is kept in UsersParamModel, which survives between tests, so it must
        // be switched off here.
        UsersParamModel.getInstance().setAutoSubscription(false);
    }

    static KBookCatelogActivity open(String bookId) {
        MRecBean$RecommendBooks book = new MRecBean$RecommendBooks();
        book._id = bookId;
        book.title = "Book " + bookId;
        // A plain host activity is enough to call startActivity on. The catalogue is then built
        // from the intent it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KBookCatelogActivity.startActivity(host, book);
        KBookCatelogActivity activity = KBookDetailActivityTest.next(host, KBookCatelogActivity.class);
        // The chapter list loads asynchronously. Returning only once it has rows lets callers read
        // rows right away.
        TestBookServer.awaitMain(() -> list(activity).getCount() > 0);
        return activity;
    }

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.lv_content);
    }

    static MChapterBean row(Activity activity, int position) {
        return (MChapterBean) list(activity).getAdapter().getItem(position);
    }

    static void tap(Activity activity, int position) {
        ListView list = list(activity);
        // Builds a fresh row view and sends the click through the ListView, so the catalogue's own
        // item listener handles it. The position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The chapter index the reader was last started at. */
    static int readerChapter(Activity activity) {
        // Takes the next started activity and asserts it is the reader before reading the chapter
        // index.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KReadActivity.class.getName(), intent.getComponent().getClassName());
        // Returns -1 if the intent carries no chapterIndex.
        return intent.getIntExtra("chapterIndex", -1);
    }

    static <T extends Dialog> T awaitDialog(Class<T> type) {
        // Checks the type as well as isShowing, because an older dialog of another type may still
        // be the latest one.
        TestBookServer.awaitMain(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Coins for the signed-in reader, bought through the server's store order path. */
    static void buyCoins() {
        long order = call(api().getCreate_order("coins_100")).getOrder_id();
        // Records a coins_100 purchase with purchaseState 0, which the server treats as bought, so
        // the reader holds 100 coins on top of the bonus.
        call(api().getBuy("signature", "{\"purchaseToken\":\"t" + order + "\",\"productId\":\"coins_100\",\"purchaseState\":0}", order));
    }

    @Test
    public void listsChaptersInOrderMarksCachedAndLockedOnesAndOpensTheRightChapterInBothOrders() {
        // Caching chapter 10102 before the catalogue opens should mark row 1 as downloaded.
        MRepositoryModel.getInstance().saveChapterDetail("101", "10102", "cached text");
        KBookCatelogActivity activity = open("101");
        assertEquals("4 chapters", ((TextView) activity.findViewById(R.id.tv_chapter_count)).getText().toString());
        // The chapters are listed oldest first, with each row's order equal to its position.
        for (int i = 0; i < 4; i++) assertEquals(i, row(activity, i).getOrder());
        assertTrue(row(activity, 1).isDownload);
        // A pay state of -1 marks a locked chapter. Its row shows the VIP icon.
        assertEquals(-1, row(activity, 2).getPayState());
        View lockedRow = list(activity).getAdapter().getView(2, null, list(activity));
        assertEquals(View.VISIBLE, lockedRow.findViewById(R.id.iv_read_chapter_vip).getVisibility());
        tap(activity, 1);
        assertEquals(1, readerChapter(activity));

        // Reverses the list, so row 0 becomes the last chapter, order 3.
        activity.findViewById(R.id.iv_ascend).performClick();
        assertEquals(3, row(activity, 0).getOrder());
        // In reversed order, row 2 is chapter index 1, so the reader must open at 1 again.
        tap(activity, 2);
        assertEquals(1, readerChapter(activity));
        // a locked chapter while signed out asks for signing in
        tap(activity, 0);
        KBookDetailActivityTest.next(activity, LoginActivity.class);
    }

    @Test
    public void aLockedChapterIsPaidWithCoinsOrSendsAShortReaderToTopUp() {
        signIn("coin-payer");
        buyCoins();
        KBookCatelogActivity activity = open("103");
        tap(activity, 1);
        ChapterPayDialog dialog = awaitDialog(ChapterPayDialog.class);
        TextView pay = dialog.findViewById(R.id.btn_pay);
        // The reader has enough coins, so the pay button offers to unlock the chapter, not to top
        // up.
        assertEquals("Unlock this chapter", pay.getText().toString());
        pay.performClick();
        // The row is marked paid only after the server answers, then the reader opens at that
        // chapter.
        TestBookServer.awaitMain(() -> row(activity, 1).getPayState() == 1);
        assertEquals(1, readerChapter(activity));
        // The server's catalogue also records chapter 2 as paid, so the purchase wasn't only
        // stored locally.
        assertEquals(1, (int) call(api().getBookTable("103")).getChapters().get(1).getPayState());

        // a reader with 5 bonus coins left can't pay 25: the dialog sends them to top up
        signIn("short-payer");
        // Orders chapter 10303 directly through the API, spending 25 of the 30 bonus coins.
        call(api().postChapterOrder("10303"));
        KBookCatelogActivity shortOf = open("103");
        tap(shortOf, 1);
        dialog = awaitDialog(ChapterPayDialog.class);
        pay = dialog.findViewById(R.id.btn_pay);
        assertEquals("Top up", pay.getText().toString());
        pay.performClick();
        KBookDetailActivityTest.next(shortOf, KPurchaseActivity.class);
        // Opening the purchase screen leaves the chapter locked.
        assertEquals(-1, row(shortOf, 1).getPayState());
    }

    @Test
    public void autoSubscriptionUnlocksAtOnceAndOffersTopUpWhenShort() {
        signIn("auto-payer");
        // With auto-subscription on, tapping a locked chapter should pay at once, without the pay
        // dialog.
        UsersParamModel.getInstance().setAutoSubscription(true);
        KBookCatelogActivity activity = open("101");
        // newest first: row 1 is chapter 3
        activity.findViewById(R.id.iv_ascend).performClick();
        tap(activity, 1);
        TestBookServer.awaitMain(() -> row(activity, 1).getPayState() == 1);
        assertEquals(2, readerChapter(activity));
        // Checks that the chapter was paid automatically without the pay dialog ever being shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChapterPayDialog);

        // 10 bonus coins left, chapter 4 costs 20
        tap(activity, 0);
        // ProgressDialog is a subclass of AlertDialog, so the loading dialog is skipped while
        // waiting for the top-up tip.
        TestBookServer.awaitMain(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KBookDetailActivityTest.next(activity, KPurchaseActivity.class);
        assertEquals(-1, row(activity, 0).getPayState());
        // Chapter 3, index 2, stays paid in the local repository copy of the catalogue.
        assertEquals(1, MRepositoryModel.getInstance().getBookChapter("101").getChapters().get(2).getPayState());
    }

    @Test
    public void batchUnlockPaysForARunOfChaptersAndMarksThem() {
        signIn("batch-payer");
        buyCoins();
        KBookCatelogActivity activity = open("103");
        tap(activity, 1);
        ChapterPayDialog payDialog = awaitDialog(ChapterPayDialog.class);
        // The batch row in the pay dialog opens the batch dialog, which loads its size options
        // from the server.
        payDialog.findViewById(R.id.ll_batch_content).performClick();
        KBatchChapterDialog dialog = awaitDialog(KBatchChapterDialog.class);
        RecyclerView sizes = dialog.findViewById(R.id.rvBg);
        TestBookServer.awaitMain(() -> sizes.getAdapter().getItemCount() == 3);
        // The dialog's list is measured and laid out by hand so its view holders exist before the
        // tap.
        sizes.measure(0, 0);
        sizes.layout(0, 0, 1000, 1000);
        sizes.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView price = dialog.findViewById(R.id.tv_batch_item_price_z);
        // Choosing the first option shows its price. The test waits for a price beginning with 50.
        TestBookServer.awaitMain(() -> price.getText().toString().startsWith("50"));
        dialog.findViewById(R.id.rl_start_sub).performClick();
        TestBookServer.awaitMain(() -> row(activity, 3).getPayState() == 1);
        assertEquals(1, row(activity, 2).getPayState());
        assertEquals(-1, row(activity, 1).getPayState());
        // The reader opens at index 2, the first chapter of the paid run.
        assertEquals(2, readerChapter(activity));
        // 100 bought + 30 bonus - 50 for the run = 80.
        assertEquals(80, UsersParamModel.getInstance().getTotalBalance());
    }

    @Test
    public void downloadingTheBookSavesEachOpenChapterDecrypted() throws Exception {
        KBookCatelogActivity activity = open("103");
        activity.findViewById(R.id.rl_download).performClick();
        // Confirms the download prompt. The download then runs in the background until the
        // finished toast appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBookServer.awaitMain(() -> "Download finished".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the saved first chapter as UTF-8 and checks that it starts with readable text.
        String text = new String(Files.readAllBytes(MRepositoryModel.getBookFile("103", "10301").toPath()), "UTF-8");
        assertTrue(text.startsWith("Inspector Ada Quill arrived at Pellham's clock shop"));
        assertTrue(row(activity, 0).isDownload);
        // Chapter 10302 is locked for a signed-out reader, so the download does not cache it.
        assertFalse(MRepositoryModel.isChapterCached("103", "10302"));
    }
}
