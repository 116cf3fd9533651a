/*
 * Drives the reading screen as the book page's read button opens it, against TestBookServer, which
 * is started once for the class. Every reader a test opens is recorded in readers and torn down
 * after the test along with the sign-in, so a reader left open cannot react to events from a later
 * test. Page turns are simulated with touch events on PageView, and loading is followed by reading
 * the private mPageLoader until it leaves STATUS_LOADING. The tests cover turning across chapters
 * and the saved place, reading time and the welfare task, menu settings and the end of a book,
 * paying for a locked chapter, and encrypted chapters with an error report.
 */
package com.galdatro.reader.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookOrder.MBatchOrderBean;
import com.galdatro.reader.model.MHistoryMag;
import com.galdatro.reader.model.MRepositoryModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.ui.reader.ChapterPayDialog;
import com.galdatro.reader.ui.reader.KEndChapterDialog;
import com.galdatro.reader.ui.reader.NPageLoader;
import com.galdatro.reader.ui.reader.PageMode;
import com.galdatro.reader.ui.reader.PageStyle;
import com.galdatro.reader.ui.reader.PageView;
import com.galdatro.reader.ui.reader.ReadSettingUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KReadActivityTest {

    @BeforeClass
    public static void startBookServer() {
        // One server serves every test in the class.
        TestBookServer.start();
    }

    /** The readers opened: each test ends them, so none hears the next test's events. */
    private static final List<ActivityController<KReadActivity>> readers = new ArrayList<>();

    @After
    public void closeReadersAndSignOut() {
        for (ActivityController<KReadActivity> reader : readers) {
            // Readers a test already destroyed itself are skipped, so no lifecycle is driven
            // twice.
            if (!reader.get().isDestroyed()) reader.pause().stop().destroy();
        }
        readers.clear();
        // Sign-in is cleared too, since several tests sign in with custom tokens.
        FirebaseAuth.getInstance().signOut();
    }

    /** The reader as the book page's read button starts it, showing its first chapter. */
    private static ActivityController<KReadActivity> openFromDetail(String bookId) {
        // The detail screen is built directly with the bookId extra rather than through
        // startActivity.
        KBookDetailActivity detail = Robolectric.buildActivity(KBookDetailActivity.class,
                new Intent().putExtra("bookId", bookId)).setup().get();
        // The click is repeated inside the poll until an intent is queued, so a click that comes
        // before the detail has loaded is simply tried again.
        TestBookServer.awaitMain(() -> {
            detail.findViewById(R.id.btn_read).performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        // The queued intent carries the BookBean extra, so the reader opens the same book the
        // detail screen showed.
        ActivityController<KReadActivity> reader = Robolectric.buildActivity(KReadActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        readers.add(reader);
        awaitChapter(reader.get());
        return reader;
    }

    private static NPageLoader loader(KReadActivity reader) {
        // mPageLoader is private and read by reflection; it can be null until the reader creates
        // it, hence the null check in awaitChapter.
        return ReflectionHelpers.getField(reader, "mPageLoader");
    }

    private static void awaitChapter(KReadActivity reader) {
        // Only STATUS_LOADING is waited out, so a chapter that ends up locked or failed also ends
        // the wait; the locked-chapter test depends on that.
        TestBookServer.awaitMain(() -> loader(reader) != null
                && loader(reader).getPageStatus() != NPageLoader.STATUS_LOADING);
    }

    private static void touch(KReadActivity reader, float fromX, float toX) {
        PageView page = reader.findViewById(R.id.read_pv_page);
        // Touches land on the vertical middle of the page.
        float y = page.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp: with equal x values this is a tap, with different ones
        // an instant swipe from fromX to toX.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
        // A touch can start loading another chapter, so each one waits for loading to end before
        // returning.
        awaitChapter(reader);
    }

    /** Taps the right third of the page until the next chapter shows. */
    private static void readOn(KReadActivity reader) {
        int chapter = loader(reader).getChapterPos();
        int width = reader.findViewById(R.id.read_pv_page).getWidth();
        // The loop stops as soon as the chapter position changes, and is capped at 50 taps so a
        // chapter that never advances fails at the assertion instead of looping forever.
        for (int i = 0; i < 50 && loader(reader).getChapterPos() == chapter; i++) {
            // Taps at five sixths of the width, e.g. at 900 on a page 1080 wide.
            touch(reader, width * 5 / 6f, width * 5 / 6f);
        }
    }

    private static long views(String bookId) {
        // toBlocking waits on the test thread for the server's book detail, whose view count is
        // read.
        return DeerApplication.getInstance().getAppComponent().getReaderApiService()
                .getBookDetailNew(bookId).toBlocking().first().getData().getViews();
    }

    @Test
    public void pagesTurnAcrossChaptersAndThePlaceIsKept() {
        ActivityController<KReadActivity> controller = openFromDetail("104");
        KReadActivity reader = controller.get();
        NPageLoader loader = loader(reader);
        assertEquals(0, loader.getChapterPos());
        List<String> firstPage = loader.getCurPage().lines;
        assertFalse(firstPage.isEmpty());
        // The view count before reading is kept to show that reading raised it on the server.
        long views = views("104");

        readOn(reader);
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        assertNotEquals(firstPage, loader.getCurPage().lines);
        // a swipe to the right turns back onto the last page of the chapter before
        int width = reader.findViewById(R.id.read_pv_page).getWidth();
        // A swipe from a quarter to three quarters of the width, e.g. 270 to 810 on 1080, moves
        // rightward.
        touch(reader, width / 4f, width * 3 / 4f);
        assertEquals(0, loader.getChapterPos());
        // The last page of the chapter has index page count minus one.
        assertEquals(loader.getPageCount() - 1, loader.getPagePos());
        readOn(reader);
        assertTrue(views("104") > views);
        // Destroying the reader is what the saved record and history below are checked against.
        controller.pause().stop().destroy();

        // The loader still holds the current chapter's title after the reader is destroyed; it is
        // the one the history entry must show.
        String title = loader.getCurPage().chapterTitle;
        // Chapter 1 is saved because the last readOn moved from chapter 0 to 1.
        assertEquals(1, MRepositoryModel.getInstance().getReadRecord("104").getChapter());
        boolean inHistory = false;
        for (MRecBean$RecommendBooks book : MHistoryMag.getInstance().getCollectionList()) {
            // The OR keeps any match found, so the order of the history list does not matter.
            inHistory |= book._id.equals("104") && title.equals(book.lastReadChapter);
        }
        assertTrue(inHistory);
        // the book opens again where it was left
        assertEquals(1, loader(openFromDetail("104").get()).getChapterPos());
    }

    @Test
    public void theTimeReadMakesTheWelfareReadingTaskClaimable() {
        FirebaseAuth.getInstance().signInWithCustomToken("test:read-time");
        ActivityController<KReadActivity> reader = openFromDetail("104");
        // Advancing the main looper by sixteen minutes runs the reader's delayed work as if that
        // much reading time had passed, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        reader.pause().stop().destroy();

        KWelfareActivity welfare = Robolectric.buildActivity(KWelfareActivity.class).setup().get();
        RecyclerView tasks = welfare.findViewById(R.id.rv_weal_list);
        TestBookServer.awaitMain(() -> tasks.getAdapter().getItemCount() > 0);
        // The list has to be measured and laid out before view holders exist; the fixed 1080 by
        // 4000 size leaves room for the first row.
        tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 1080, 4000);
        TextView readTask = tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_check);
        // The first task row's check text shows the string for time read, as the assertion
        // requires.
        assertEquals(welfare.getString(R.string.tv_hasRead_normal), readTask.getText().toString());
    }

    @Test
    public void theMenuJumpsChangesTheLookAndEndsTheBook() {
        // with auto-subscription the locked last chapter is bought on arrival
        FirebaseAuth.getInstance().signInWithCustomToken("test:reader-menu");
        // Auto-subscription is set before the reader opens, so the purchase happens when the
        // locked chapter is reached.
        UsersParamModel.getInstance().setAutoSubscription(true);
        KReadActivity reader = openFromDetail("105").get();
        PageView page = reader.findViewById(R.id.read_pv_page);
        // A tap in the middle of the page shows the menu instead of turning a page.
        touch(reader, page.getWidth() / 2f, page.getWidth() / 2f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.read_ll_bottom_menu).getVisibility());

        reader.findViewById(R.id.read_tv_night_mode).performClick();
        assertTrue(ReadSettingUtils.getInstance().isNightMode());
        reader.findViewById(R.id.read_tv_setting).performClick();
        RecyclerView styles = reader.findViewById(R.id.read_setting_rv_bg);
        // Idling lets the settings panel bind its background rows before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the background at position 2 gives BG_2 and, as the next assertion shows,
        // switches night mode off.
        styles.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(PageStyle.BG_2, ReadSettingUtils.getInstance().getPageStyle());
        assertFalse(ReadSettingUtils.getInstance().isNightMode());
        RadioGroup modes = reader.findViewById(R.id.read_setting_rg_page_mode);
        // The radio buttons are indexed by PageMode ordinal, so SCROLL's button is the child at
        // its ordinal.
        modes.getChildAt(PageMode.SCROLL.ordinal()).performClick();
        assertEquals(PageMode.SCROLL, ReadSettingUtils.getInstance().getPageMode());

        // the side catalogue opens its last chapter; reading past it ends the finished book
        ListView catalogue = reader.findViewById(R.id.read_lv_category);
        int last = catalogue.getCount() - 1;
        // The item is clicked by position only; no row view is passed.
        catalogue.performItemClick(null, last, last);
        // This waits for FINISH rather than just the end of loading, because the locked last
        // chapter must be bought before it shows.
        TestBookServer.awaitMain(() -> loader(reader).getPageStatus() == NPageLoader.STATUS_FINISH);
        assertEquals(last, loader(reader).getChapterPos());
        // Up to 50 right-side taps are tried until the end-of-book dialog appears.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof KEndChapterDialog); i++) {
            touch(reader, page.getWidth() * 5 / 6f, page.getWidth() * 5 / 6f);
        }
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_last_title);
        assertEquals(reader.getString(R.string.reader_page_hint_end), title.getText().toString());
    }

    @Test
    public void aLockedChapterAsksForSignInThenPaymentAndOpensOncePaid() {
        KReadActivity reader = openFromDetail("101").get();
        List<MBatchOrderBean> updates = new ArrayList<>();
        // observeForever records every chapter-update event from here on; exactly one is expected
        // after the payment.
        LiveEventBus.get("EVENT_UPDATE_CHAPTER", MBatchOrderBean.class).observeForever(updates::add);
        readOn(reader);
        // Two chapter turns move from chapter 0 to 2, which is locked.
        readOn(reader);
        assertEquals(2, loader(reader).getChapterPos());
        assertEquals(NPageLoader.STATUS_LOCKED, loader(reader).getPageStatus());
        // Signed out, reaching a locked chapter starts LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        // signed in as LoginActivity does it, with the welcome bonus the profile shows
        FirebaseAuth.getInstance().signInWithCustomToken("test:reader-unlock");
        // The balance is set before the login event is posted, so the reader has enough beans when
        // the pay dialog comes up after it.
        UsersParamModel.getInstance().setBeans(30);
        LiveEventBus.get("EVENT_UPDATE_BALANCE_FOR_LOGIN").post("");
        TestBookServer.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof ChapterPayDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
        // After paying, the chapter loads; the update event names the bought chapter, index 2.
        TestBookServer.awaitMain(() -> loader(reader).getPageStatus() == NPageLoader.STATUS_FINISH);
        assertEquals(2, loader(reader).getChapterPos());
        assertEquals(1, updates.size());
        assertEquals(2, updates.get(0).getChapterIndex());
    }

    @Test
    public void anEncryptedChapterReadsAndItsErrorReportReachesTheServer() {
        KReadActivity reader = openFromDetail("103").get();
        // decrypted text has words; the cipher text has none
        assertTrue(String.join("", loader(reader).getCurPage().lines).contains(" "));
        PageView page = reader.findViewById(R.id.read_pv_page);
        // A tap in the middle shows the menu that holds the report button.
        touch(reader, page.getWidth() / 2f, page.getWidth() / 2f);
        reader.findViewById(R.id.read_tv_report).performClick();
        // The report screen is built from the intent the reader queued.
        KReportChapterActivity report = Robolectric.buildActivity(KReportChapterActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();

        report.findViewById(R.id.btn_report_send).performClick();
        // Sending an empty report only shows the tip toast; the screen stays open.
        assertEquals(report.getString(R.string.content_tip_msg), ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_feedback)).setText("Paragraph two repeats");
        report.findViewById(R.id.btn_report_send).performClick();
        // The report screen finishes once the server has taken the report, and the success toast
        // follows.
        TestBookServer.awaitMain(report::isFinishing);
        assertEquals(report.getString(R.string.feedback_succ), ShadowToast.getTextOfLatestToast());
    }
}
