/*
 * Tests the two popups MainActivity shows: the daily check-in popup and the app-link book popup.
 * Each test signs in with a new custom token, builds the activity, and signs out afterwards.
 * shown() looks for a popup fragment of a given type, and awaitShown polls until one appears. The
 * tests check in, use the "don't show again" tip, get refused on a second check-in, and open the
 * reader from the linked book.
 */
package com.galdatro.reader.ui.home;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.ui.activity.MainActivity;
import com.galdatro.reader.utils.KCheckInSPUtil;
import com.galdatro.reader.utils.KTimeUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import static com.galdatro.reader.TestBookServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's popups: the daily check-in and, for a deferred app link naming a book, that book. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPopupsTest {

    private MainActivity main;

    @Before
    public void signInAndStart() {
        // The nanoTime suffix gives each test a different token, and signing in before the
        // activity is built means the activity starts with a user.
        FirebaseAuth.getInstance().signInWithCustomToken("popup-" + System.nanoTime());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void signOut() {
        // Signing out leaves no user behind for the next test's sign-in.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Returns the first fragment of the type in the activity's manager, or null; null is what the
     * tests assert after a popup is closed.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** Waits for the popup: the check-in one comes after the app link library's answer, both 500 ms after their data. */
    private <T extends Fragment> T awaitShown(Class<T> type) throws InterruptedException {
        // Each pass advances the main looper 100 ms of virtual time and sleeps 20 ms of real time
        // so background work can post its results; the wall-clock deadline of 60 s fails the test
        // instead of looping forever.
        for (long end = System.currentTimeMillis() + 60_000; shown(type) == null; Thread.sleep(20)) {
            assertTrue("no " + type.getSimpleName() + " in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shown(type);
    }

    @Test
    public void dailyCheckInPopupChecksInUntilToldNotToShowAgain() throws InterruptedException {
        KCheckInDialog popup = awaitShown(KCheckInDialog.class);
        // under Robolectric there is no deferred app link
        assertTrue(SharedUtil.getInstance().getBoolean("APPLINK_NONE_URL", false));
        TextView checkIn = popup.getView().findViewById(R.id.tv_check_in_button);
        checkIn.performClick();
        // The button label switches to check_in_today once the server's answer is handled, and the
        // toast is read only after that.
        awaitMain(() -> checkIn.getText().toString().equals(main.getString(R.string.check_in_today)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.check_in_succ)));

        // Ticking cb_tip before closing is what later keeps the popup from coming back.
        popup.getView().findViewById(R.id.cb_tip).performClick();
        popup.getView().findViewById(R.id.iv_close_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(KCheckInDialog.class));
        // the next day's check: the tip stops it, and without it the popup comes again
        KCheckInSPUtil.getInstance().remove(KTimeUtils.getTodyZeroTimeMillis());
        // Removing today's record under its midnight key makes today look unchecked, and posting
        // EVENT_CHECKIN_POP asks the activity to check again.
        LiveEventBus.get("EVENT_CHECKIN_POP").post("");
        // One second of virtual time is longer than the 500 ms delay, so a popup that was going to
        // show would already be there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shown(KCheckInDialog.class));
        // Clearing Check_tips undoes the tick, so the next post shows the popup again.
        SharedUtil.getInstance().putBoolean("Check_tips", false);
        LiveEventBus.get("EVENT_CHECKIN_POP").post("");
        awaitShown(KCheckInDialog.class);
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefusedAndShownAsSuch() throws InterruptedException {
        KCheckInDialog popup = awaitShown(KCheckInDialog.class);
        // checked in meanwhile, elsewhere: the popup still offers it
        List<Object> answers = new ArrayList<>();
        // The direct getDailyCheck call checks in for this user on an io thread; waiting until its
        // answer is in the list puts the server's record before the popup's click.
        DeerApplication.getInstance().getAppComponent().getReaderApiService().getDailyCheck()
                .subscribeOn(Schedulers.io()).subscribe(answers::add);
        awaitMain(() -> !answers.isEmpty());
        popup.getView().findViewById(R.id.tv_check_in_button).performClick();
        awaitMain(() -> "You have already checked in today".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the popup's dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appLinkNamingABookShowsItAndReadOpensTheReader() throws InterruptedException {
        // The check-in popup is dismissed first, so only the app-link popup is waited for.
        awaitShown(KCheckInDialog.class).dismiss();
        // the link's book, as the deferred app link handler stores it
        SharedUtil.getInstance().putString("APPLINK_BOOKID", "101");
        // getLinkBookData reads the stored book id and loads that book, whose title the popup
        // shows.
        main.getLinkBookData();
        KAppLinkDialog dialog = awaitShown(KAppLinkDialog.class);
        assertEquals("The Lantern Keeper", ((TextView) dialog.getView().findViewById(R.id.tv_book_name)).getText().toString());
        dialog.getView().findViewById(R.id.tv_go_read).performClick();
        // The reader is started from the activity, so the activity's shadow holds the intent.
        assertEquals(KReadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
