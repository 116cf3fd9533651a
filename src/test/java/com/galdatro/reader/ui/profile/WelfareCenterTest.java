/*
 * Tests the welfare center screen, KWelfareActivity, with a signed-in user who has 16 minutes of
 * reading stored for today. row() lays out a RecyclerView so a row's views can be read, and
 * loaded() waits for a list's first items. The tests check the daily and new-user tabs, checking
 * in, claiming the reading task, the video task granting no reward when no ad shows, signed-out
 * check-in going to sign-in, and each new-user task's claim or target screen.
 */
package com.galdatro.reader.ui.profile;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galdatro.reader.R;
import com.galdatro.reader.ui.activity.KSearchActivity;
import com.galdatro.reader.ui.activity.KWelfareActivity;
import com.galdatro.reader.ui.activity.LoginActivity;
import com.galdatro.reader.utils.KTimeUtils;
import com.galdatro.reader.utils.ReadTimeUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galdatro.reader.TestBookServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelfareCenterTest {

    private KWelfareActivity activity;

    @Before
    public void signInAndOpen() {
        // Signing in first means check-ins and claims are made as a user; the nanoTime suffix
        // gives each test its own token.
        FirebaseAuth.getInstance().signInWithCustomToken("welfare-" + System.nanoTime());
        // a quarter hour read today: the 15-minute reading task can be claimed
        ReadTimeUtils.getInstance().putLong(KTimeUtils.getTodyZeroTimeMillis(), 16 * 60 * 1000L);
        // Built only after sign-in and read time are stored, so the first load sees both; 16 × 60
        // × 1000 = 960,000 ms is one minute over the 900,000 ms of a quarter hour.
        activity = Robolectric.buildActivity(KWelfareActivity.class).setup().get();
    }

    @After
    public void signOut() {
        // Signing out leaves no user for the next test.
        FirebaseAuth.getInstance().signOut();
    }

    /** The list's row at a position, laid out. */
    static View row(RecyclerView list, int position) {
        // Measuring exactly 1080 × 4000 and laying out makes the list bind rows down to that
        // height, so holders exist; calling this again after a click re-reads the rebound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the id is not a TextView inside the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RecyclerView loaded(int list) {
        // Searches the activity's whole hierarchy, so it also finds lists inside attached pager
        // pages, then waits until the adapter has at least one item.
        RecyclerView view = activity.findViewById(list);
        awaitMain(() -> view.getAdapter().getItemCount() > 0);
        return view;
    }

    @Test
    public void welfareCenterOpensOnTheDailyTasksBesideTheNewUserTasks() {
        TabLayout tabs = activity.findViewById(R.id.lab_rank);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.string_every_day_task), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.string_new_user_weal), tabs.getTabAt(1).getText());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // The daily page's check-in strip holds seven days.
        assertEquals(7, loaded(R.id.rv_checkin_days).getAdapter().getItemCount());
    }

    @Test
    public void dailyTasksCheckInOnceAndClaimAFinishedTaskButGrantNoVideoReward() {
        loaded(R.id.rv_checkin_days);
        TextView checkIn = activity.findViewById(R.id.tv_check_in_button);
        // Before checking in, the button offers the gifts label.
        assertEquals(activity.getString(R.string.check_in_gifts), checkIn.getText().toString());
        checkIn.performClick();
        awaitMain(() -> checkIn.getText().toString().equals(activity.getString(R.string.check_in_today)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.check_in_succ)));

        RecyclerView tasks = loaded(R.id.rv_weal_list);
        assertEquals("Read for 15 minutes", text(row(tasks, 0), R.id.tv_task_title));
        // The progress text is kept as a Spanned so its colour span can be counted.
        Spanned progress = (Spanned) ((TextView) row(tasks, 0).findViewById(R.id.tv_task_progress)).getText();
        assertEquals("the share read keeps its colour", 1, progress.getSpans(0, progress.length(), ForegroundColorSpan.class).length);
        // tv_hasRead_normal marks a finished task that can be claimed, and after the claim the
        // label becomes tv_unread.
        assertEquals(activity.getString(R.string.tv_hasRead_normal), text(row(tasks, 0), R.id.tv_task_check));
        row(tasks, 0).findViewById(R.id.tv_task_check).performClick();
        awaitMain(() -> text(row(tasks, 0), R.id.tv_task_check).equals(activity.getString(R.string.tv_unread)));
        // The toast names the reward as +5 for the reading task.
        assertEquals(activity.getString(R.string.weal_get_succ) + " +5", ShadowToast.getTextOfLatestToast());

        // the video task: the ad services show nothing here, so no reward
        assertEquals("Watch a video", text(row(tasks, 5), R.id.tv_task_title));
        row(tasks, 5).findViewById(R.id.tv_task_check).performClick();
        awaitMain(() -> activity.getString(R.string.weal_ad_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the ad error, the video task keeps its tv_hasRead_ads label.
        assertEquals(activity.getString(R.string.tv_hasRead_ads), text(row(tasks, 5), R.id.tv_task_check));
        // GET_CONIS defaults to false, so it must never have been set to true.
        assertFalse(SharedUtil.getInstance().getBoolean("GET_CONIS", false));
    }

    @Test
    public void signedOutCheckInGoesToSignIn() {
        // Signing out after the activity has opened lets the list load, but the click then finds
        // no user.
        FirebaseAuth.getInstance().signOut();
        loaded(R.id.rv_checkin_days);
        activity.findViewById(R.id.tv_check_in_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserTasksAreClaimedOrOpenWhatTheyName() {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The page view comes from the last KNewComerFragment in the activity's manager.
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KNewComerFragment) page = fragment.getView();
        }
        RecyclerView tasks = page.findViewById(R.id.rv_weal_list);
        // Waits for all six new-user tasks before reading rows by position.
        awaitMain(() -> tasks.getAdapter().getItemCount() == 6);

        // signed in: the sign-in task is done and claimed
        assertEquals("Sign in", text(row(tasks, 0), R.id.tv_title));
        // Clicking the sign-in task claims it; its label becomes weal_item_received and the toast
        // shows +10.
        row(tasks, 0).findViewById(R.id.tv_am).performClick();
        awaitMain(() -> text(row(tasks, 0), R.id.tv_am).equals(activity.getString(R.string.weal_item_received)));
        assertEquals(activity.getString(R.string.weal_get_succ) + " +10", ShadowToast.getTextOfLatestToast());

        assertEquals("Search for a book", text(row(tasks, 4), R.id.tv_title));
        // The search task opens KSearchActivity instead of claiming.
        row(tasks, 4).findViewById(R.id.tv_am).performClick();
        assertEquals(KSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertEquals("Share the app", text(row(tasks, 3), R.id.tv_title));
        row(tasks, 3).findViewById(R.id.tv_am).performClick();
        // The share task starts a chooser and records SHARE_FINISH_TAG as true.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(SharedUtil.getInstance().getBoolean("SHARE_FINISH_TAG", false));
    }
}
