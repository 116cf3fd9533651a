/*
 * Tests each list screen the home tab opens, one at a time, against the test book server. Each
 * test builds a screen from an intent whose extras are given as key/value pairs. It waits until
 * the list adapter holds the expected number of books, then taps the first row and checks that it
 * opens that book's detail screen. The last test also covers paging: the footer shown after a
 * short first page, a refresh that replaces the rows instead of appending to them, and the error
 * view for an unknown module code.
 */
package com.galdatro.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.galdatro.reader.ui.home.HomeTabTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists the home tab opens, each against the book server. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @BeforeClass
    public static void startBookServer() {
        // The server starts once, before any screen sends a request.
        TestBookServer.start();
    }

    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read in key/value pairs. An odd number of strings throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list's first page, then checks its size and that a tap on a row opens that book. */
    private static RecyclerView awaitBooks(View screen, int count, String firstBookId) {
        RecyclerView rows = screen.findViewById(R.id.erv_recycler);
        // The first page arrives asynchronously, so the test waits until the adapter count equals
        // the expected number of books.
        TestBookServer.awaitMain(() -> ((RecyclerArrayAdapter<?>) rows.getAdapter()).getCount() == count);
        // Running the looper for 20 ms lets the RecyclerView lay out its rows, so position 0 has a
        // view holder to tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tapped row must start the book detail screen with the id of the first book in the
        // list.
        assertEquals(firstBookId, nextStarted(KBookDetailActivity.class).getStringExtra(KBookDetailActivity.INTENT_BOOK_ID));
        return rows;
    }

    @Test
    public void moduleListShowsTheModulesBooks() {
        KNormalListActivity list = open(KNormalListActivity.class, "title", "Picks", "code", "editors");
        awaitBooks(list.getWindow().getDecorView(), 3, "101");
        // The toolbar shows the module's name from the server ("Editor's picks"), not the "Picks"
        // title extra.
        assertEquals("Editor's picks", list.toolbar.getTitle());
    }

    @Test
    public void categoryOpensItsBooks() {
        KTopCateListActivity categories = open(KTopCateListActivity.class, "title", "Categories");
        // The category grid loads separately from the book lists, so the test waits for its two
        // entries before tapping.
        TestBookServer.awaitMain(() -> categories.mRvMaleCategory.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        categories.mRvMaleCategory.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fantasy = nextStarted(KSubCategoryActivity.class);
        KSubCategoryActivity books = Robolectric.buildActivity(KSubCategoryActivity.class, fantasy).setup().get();
        // The subcategory screen's toolbar shows the tapped category's name.
        assertEquals("Fantasy", books.toolbar.getTitle());
        awaitBooks(books.getWindow().getDecorView(), 3, "101");
    }

    @Test
    public void rankingsHaveATabAndAListPerChart() {
        KTopRankActivity charts = open(KTopRankActivity.class, "title", "Charts");
        // One tab per chart. The tabs appear only after the server's chart list has arrived.
        TestBookServer.awaitMain(() -> charts.mTabLayout.getTabCount() == 2);
        assertEquals("Top rated", charts.mTabLayout.getTabAt(1).getText());
        // the first chart orders all books by their reads
        awaitBooks(charts.getSupportFragmentManager().getFragments().get(0).getView(), 5, "103");
    }

    @Test
    public void completedBooksList() {
        // The first completed book here is 102, not 101 as in the module list.
        awaitBooks(open(KCompleteBookActivity.class, "title", "Completed").getWindow().getDecorView(), 3, "102");
    }

    @Test
    public void freeLimitedListCountsDownToItsEnd() {
        KFreeLimitedActivity free = open(KFreeLimitedActivity.class, "title", "Free", "type", "xianmian");
        awaitBooks(free.getWindow().getDecorView(), 2, "102");
        assertEquals(View.VISIBLE, free.count_down_view.getVisibility());
        // The countdown shows hours, then two-digit minutes and seconds. The hours part may have
        // any number of digits.
        assertTrue(free.count_down_view.getText().toString().matches("\\d+:\\d\\d:\\d\\d"));
    }

    @Test
    public void aListsFirstPageReplacesItAShortPageEndsPagingAFailureShowsTheErrorView() {
        KNormalListActivity list = open(KNormalListActivity.class, "title", "Picks", "code", "editors");
        RecyclerView rows = awaitBooks(list.getWindow().getDecorView(), 3, "101");
        // Position 3 is just past the three books, where the adapter puts its footer.
        rows.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView footer = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.erv_footer_text);
        // A first page shorter than a full page ends paging, so the footer shows the load-end text
        // instead of a load-more prompt.
        assertEquals(list.getString(R.string.brvah_load_end), footer.getText().toString());

        // A one-element array, so the anonymous observer can update the count.
        int[] changes = {0};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Refreshing fetches the first page again. The count stays 3, which shows the rows were
        // replaced, not appended.
        list.onRefresh();
        TestBookServer.awaitMain(() -> changes[0] > 0);
        assertEquals(3, ((RecyclerArrayAdapter<?>) rows.getAdapter()).getCount());

        // An unknown module code makes the request fail, and the screen shows its error view.
        KNormalListActivity missing = open(KNormalListActivity.class, "title", "Gone", "code", "no_such_module");
        View error = missing.findViewById(R.id.erv_error);
        TestBookServer.awaitMain(() -> error.getVisibility() == View.VISIBLE);
    }
}
