/*
 * Tests the home tab of MainActivity against TestBookServer, which is started once for the class.
 * openHome finds the HomeLayoutFragment and waits for its header tabs to arrive. tab() picks the
 * child BookListFragment page for a tab index. nextStarted checks which screen a click opened. The
 * tests check the header tabs, how each module row is drawn by its layout, and which screens its
 * entries, search and "more" buttons start.
 */
package com.galdatro.reader.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.ui.activity.KBookDetailActivity;
import com.galdatro.reader.ui.activity.KNormalListActivity;
import com.galdatro.reader.ui.activity.KSearchActivity;
import com.galdatro.reader.ui.activity.KTopCateListActivity;
import com.galdatro.reader.ui.activity.MainActivity;
import com.galdatro.reader.ui.home.model.IHomeLayoutMultiItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void startBookServer() {
        // Runs once before any MainActivity is built, because the header tabs and each page's
        // modules are loaded from this server, and both tests rely on it.
        TestBookServer.start();
    }

    /** MainActivity opens on the home tab; its header loads from the book server. */
    private static HomeLayoutFragment openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeLayoutFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeLayoutFragment) home = (HomeLayoutFragment) fragment;
        }
        // home is reassigned inside the loop, so the lambda needs this effectively final copy; if
        // no HomeLayoutFragment was found, the wait throws on null.
        HomeLayoutFragment loaded = home;
        // Blocks until the header holds the two server tabs, Featured and Mystery, which the first
        // test then names by position.
        TestBookServer.awaitMain(() -> loaded.mTabLayout.getTabCount() == 2);
        return home;
    }

    private static BookListFragment tab(HomeLayoutFragment home, int index) {
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            // Bundle.getInt returns 0 for a missing key, so a child page without "tabIndex" would
            // match tab 0; the first match in the child manager wins.
            if (fragment.getArguments().getInt("tabIndex") == index) return (BookListFragment) fragment;
        }
        throw new AssertionError("no page for tab " + index);
    }

    public static Intent nextStarted(Class<?> screen) {
        // Idling the main looper first runs queued click handlers, so the start being checked has
        // happened; getNextStartedActivity consumes the intent, so each call sees the next start
        // in order.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeHeaderHasATabPerServerTabAndEachTabFillsWhenShown() {
        HomeLayoutFragment home = openHome();
        assertEquals("Featured", home.mTabLayout.getTabAt(0).getText());
        assertEquals("Mystery", home.mTabLayout.getTabAt(1).getText());

        // The Mystery page is looked up only after its tab is selected, and then waited on until
        // its rows arrive.
        home.mTabLayout.getTabAt(1).select();
        BookListFragment mystery = tab(home, 1);
        // six modules and the spacer below them
        TestBookServer.awaitMain(() -> mystery.mList.size() == 7);
        assertEquals("list_3", ((IHomeLayoutMultiItem) mystery.mList.get(0)).getModule().getLayout());

        // The discover title brings the pager back to the first tab, even while the second is
        // selected.
        home.tv_home_discover.performClick();
        assertEquals(0, home.mViewPager.getCurrentItem());
        home.rl_search.performClick();
        nextStarted(KSearchActivity.class);
    }

    @Test
    public void homeTabDrawsEachModuleByItsLayoutAndItsEntriesOpenTheirScreens() {
        BookListFragment featured = tab(openHome(), 0);
        TestBookServer.awaitMain(() -> featured.mList.size() == 12);
        // Idling again lets the RecyclerView lay out and bind its rows, so
        // findViewHolderForAdapterPosition returns holders for the visible positions.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = featured.mRecyclerView;
        // banner, navigation, c1 ... bigc1, spacer
        int[] types = {1, 2, 4, 10, 5, 3, 9, 6, 19, 7, 18, 15};
        // The twelve expected view types line up one to one with the twelve items waited for, so a
        // module drawn with the wrong layout fails at its own position.
        for (int i = 0; i < types.length; i++) assertEquals(types[i], rows.getAdapter().getItemViewType(i));

        GridView navigation = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.module_items);
        navigation.getChildAt(0).performClick();
        nextStarted(KTopCateListActivity.class);

        // The editors row may lie below the first screen; scrolling to it and advancing the looper
        // 20 ms lets it be laid out and bound before its holder is read.
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View editors = rows.findViewHolderForAdapterPosition(2).itemView;
        GridView books = editors.findViewById(R.id.module_items);
        assertEquals(3, books.getChildCount());
        // The second of the three books is expected to open the detail screen with book id "103".
        books.getChildAt(1).performClick();
        assertEquals("103", nextStarted(KBookDetailActivity.class).getStringExtra(KBookDetailActivity.INTENT_BOOK_ID));
        editors.findViewById(R.id.rl_home_title_more).performClick();
        assertEquals("editors", nextStarted(KNormalListActivity.class).getStringExtra("code"));
    }
}
