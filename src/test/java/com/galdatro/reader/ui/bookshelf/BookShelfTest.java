/*
 * Tests the bookshelf tab, the shelf editor and the reading history. Local books are kept in
 * shared models, and the server shelf is reached through the app's API service. Each test starts
 * signed out with an empty local shelf; many then sign in with their own token and seed the
 * server, the local models or both. Screens are built with Robolectric, and the tests compare
 * adapter contents, the local collection and serverShelf(). Work posted to the main looper is run
 * by idle(), and network-backed results are awaited with TestBookServer.awaitMain.
 */
package com.galdatro.reader.ui.bookshelf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.model.MCollectionsModel;
import com.galdatro.reader.model.MHistoryMag;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.ui.activity.KEditBookStoreActivity;
import com.galdatro.reader.ui.activity.KHistoryActivity;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.ui.activity.KSearchActivity;
import com.galdatro.reader.ui.activity.MainActivity;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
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
public class BookShelfTest {

    /**
     * The app's own API service, so requests reach the test server the way the screens make them.
     */
    private final DeerRequestAPI api = DeerApplication.getInstance().getAppComponent().getReaderApiService();

    @Before
    public void signedOutWithAnEmptyShelf() {
        FirebaseAuth.getInstance().signOut();
        // ButterKnife's click debounce is static: a click whose re-enabling an earlier test left queued would block ours
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Empties the local shelf model, which otherwise keeps books from earlier tests.
        MCollectionsModel.getInstance().removeSome(MCollectionsModel.getInstance().getCollectionList(), false);
    }

    /**
     * A bare book bean with only an id, a title, a chapter count and the last-read chapter set.
     */
    static MRecBean$RecommendBooks book(String id, int chapters, String lastReadChapter) {
        MRecBean$RecommendBooks book = new MRecBean$RecommendBooks();
        book._id = id;
        book.title = "book " + id;
        book.chaptersCount = chapters;
        book.lastReadChapter = lastReadChapter;
        return book;
    }

    /**
     * Sorted ids, so two lists can be compared regardless of the order they are shown or stored
     * in.
     */
    static List<String> ids(List<MRecBean$RecommendBooks> books) {
        List<String> ids = new ArrayList<>();
        for (MRecBean$RecommendBooks book : books) ids.add(book._id);
        Collections.sort(ids);
        return ids;
    }

    @SuppressWarnings("unchecked")
    static RecyclerArrayAdapter<MRecBean$RecommendBooks> adapter(Fragment fragment) {
        // Expects the fragment's view to exist, with its list under erv_recycler.
        RecyclerView list = fragment.getView().findViewById(R.id.erv_recycler);
        return (RecyclerArrayAdapter<MRecBean$RecommendBooks>) list.getAdapter();
    }

    static void clickRow(Fragment fragment, int position) {
        // Idles first so the row at position has been laid out and bound before it is clicked.
        idle();
        RecyclerView list = fragment.getView().findViewById(R.id.erv_recycler);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The book of the reader the activity started. */
    static String readerBook(android.app.Activity activity) {
        // Consumes the activity's next started intent and fails unless it targets the reader.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KReadActivity.class.getName(), started.getComponent().getClassName());
        // The reader gets the book bean as a serializable extra named "BookBean".
        return ((MRecBean$RecommendBooks) started.getSerializableExtra("BookBean"))._id;
    }

    static String started(android.app.Activity activity) {
        // Consumes the next started intent, so each call sees a later start than the previous one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static <F> F find(List<Fragment> fragments, Class<F> type) {
        // Returns the first fragment of the type, or fails the test if there is none.
        for (Fragment fragment : fragments) if (type.isInstance(fragment)) return type.cast(fragment);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The answer of an API call, made off the main thread as the app makes them. */
    static <T> T call(Observable<T> request) {
        // Unlike the payment tests' call(), this returns the whole answer, not only its data. The
        // request runs on io while the main looper keeps turning.
        AtomicReference<T> answer = new AtomicReference<>();
        request.subscribeOn(Schedulers.io()).subscribe(answer::set);
        TestBookServer.awaitMain(() -> answer.get() != null);
        return answer.get();
    }

    private List<String> serverShelf() {
        List<String> ids = new ArrayList<>();
        // Each call makes a fresh request, so it can be used inside awaitMain conditions that are
        // checked again and again.
        for (MBookShelf book : call(api.getShelfBooks()).getData()) ids.add(book.getBookIdStrinng());
        Collections.sort(ids);
        return ids;
    }

    /** Starts the app and taps the bookshelf in the bottom bar, as the user does. */
    static RecListFragment openShelf(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_bookshelf);
        // Runs the fragment transactions the tab selection queued, so the shelf and its child
        // fragments exist.
        idle();
        // The shelf list is a child of the bookshelf fragment, not a fragment of the activity
        // itself.
        return find(find(main.getSupportFragmentManager().getFragments(), KBookShelfFragment.class)
                .getChildFragmentManager().getFragments(), RecListFragment.class);
    }

    @Test
    public void shelfTabMergesLocalServerAndInstallBooksOnceAndOpensTheReader() {
        FirebaseAuth.getInstance().signInWithCustomToken("shelf-tab-reader");
        // The server shelf starts with 102 and 105.
        call(api.addShelfBook("102,105"));
        // 102 is on both shelves: read locally up to chapter 1 of 2, the server has 4 chapters now
        MCollectionsModel.getInstance().add(book("102", 2, "Chapter 1"));
        // 104 exists only locally.
        MCollectionsModel.getInstance().add(book("104", 3, null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecListFragment list = openShelf(main);
        // install recommendations 101 and 103 come with the first visit
        TestBookServer.awaitMain(() -> adapter(list).getCount() == 5);
        assertEquals(Arrays.asList("101", "102", "103", "104", "105"), ids(adapter(list).getAllData()));
        // The merged list is also what the local model now holds.
        assertEquals(ids(adapter(list).getAllData()), ids(MCollectionsModel.getInstance().getCollectionList()));
        // indexOf uses equals. The probe differs from the stored 102 in chapter count and
        // last-read chapter, so it is found only if equality ignores those fields.
        int row = adapter(list).getAllData().indexOf(book("102", 0, null));
        MRecBean$RecommendBooks merged = adapter(list).getItem(row);
        // Local reading progress survives the merge with the server's copy.
        assertEquals("Chapter 1", merged.lastReadChapter);
        assertTrue("new chapters are marked", merged.showRefresh);

        clickRow(list, row);
        // Clicking the merged row opens the reader on book 102.
        assertEquals("102", readerBook(main));
    }

    @Test
    public void pullToRefreshSendsTheLocalBooksToTheServerShelf() {
        FirebaseAuth.getInstance().signInWithCustomToken("shelf-pull-reader");
        // 104 exists only locally; the server shelf is empty.
        MCollectionsModel.getInstance().add(book("104", 3, null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecListFragment list = openShelf(main);
        // the install recommendations of the first visit show at once, though the server shelf is empty
        TestBookServer.awaitMain(() -> adapter(list).getCount() == 3);

        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.erv_swipe);
        // Calls the SwipeRefreshLayout's registered listener, read from its private field, the way
        // a pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        TestBookServer.awaitMain(() -> serverShelf().size() == 3);
        // The server now holds the two install recommendations and the local book.
        assertEquals(Arrays.asList("101", "103", "104"), serverShelf());
    }

    @Test
    public void anEmptyShelfOffersTheWayToTheHomeTab() {
        SharedUtil.getInstance().putBoolean("DEFAULT_GET_INSTALL_RECOMMEND", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecListFragment list = openShelf(main);
        ViewPager pages = main.findViewById(R.id.mViewPager);
        // The recent-reading and manage buttons sit in the parent shelf fragment's view, not in
        // the list's.
        View header = list.getParentFragment().getView();
        header.findViewById(R.id.iv_recent_reader).performClick();
        // The recent-reading button starts the search screen.
        assertEquals(KSearchActivity.class.getName(), started(main));
        header.findViewById(R.id.iv_recent_manage).performClick();
        // The manage button starts the shelf editor.
        assertEquals(KEditBookStoreActivity.class.getName(), started(main));

        View empty = list.getView().findViewById(R.id.btn_tobookstore);
        assertTrue(empty.isShown());
        empty.performClick();
        // The empty-shelf button switches the pager to page 1, the home tab.
        assertEquals(1, pages.getCurrentItem());
        // the shelf's history tab shows no bar of its own
        KHistoryFragment history = find(list.getParentFragment().getChildFragmentManager().getFragments(), KHistoryFragment.class);
        assertEquals(View.GONE, history.getView().findViewById(R.id.ll_bar).getVisibility());
    }

    /**
     * Clicks the button, idles until the dialog shows, then returns the newest dialog.
     */
    static AlertDialog confirm(View button) {
        button.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void editShelfDeletesTheSelectedBooksAfterTheConfirmation() {
        FirebaseAuth.getInstance().signInWithCustomToken("shelf-edit-reader");
        call(api.addShelfBook("101,102,103"));
        // The same three books also go on the local shelf, so both sides start equal.
        for (String id : new String[]{"101", "102", "103"}) MCollectionsModel.getInstance().add(book(id, 3, null));

        KEditBookStoreActivity edit = Robolectric.buildActivity(KEditBookStoreActivity.class).setup().get();
        EditReaderShelfFragment fragment = find(edit.getSupportFragmentManager().getFragments(), EditReaderShelfFragment.class);
        // The editor lists the three local books.
        assertEquals(3, adapter(fragment).getCount());
        String picked = adapter(fragment).getItem(0)._id;
        // Clicking row 0 selects that book for deletion; the book is remembered as picked.
        clickRow(fragment, 0);
        confirm(fragment.getView().findViewById(R.id.llBatchManagement)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion touches both sides, so the test waits until the adapter and the server each
        // hold two books.
        TestBookServer.awaitMain(() -> adapter(fragment).getCount() == 2 && serverShelf().size() == 2);
        assertEquals(ids(adapter(fragment).getAllData()), ids(MCollectionsModel.getInstance().getCollectionList()));
        assertEquals(ids(adapter(fragment).getAllData()), serverShelf());
        // The removed book is the one that was selected.
        assertFalse(serverShelf().contains(picked));

        // all selected, but the confirmation is cancelled: nothing goes
        TextView selectAll = fragment.getView().findViewById(R.id.tv_select_all);
        selectAll.performClick();
        idle();
        // After selecting all, the button's label becomes the select-all-removal text.
        assertEquals(edit.getString(R.string.KRemoveSelectAll), selectAll.getText().toString());
        confirm(fragment.getView().findViewById(R.id.llBatchManagement)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The cancel left both remaining books in the local model.
        assertEquals(2, MCollectionsModel.getInstance().getCollectionList().size());
        // the selection is the screen's, the stored books stay unselected
        for (MRecBean$RecommendBooks book : MCollectionsModel.getInstance().getCollectionList()) assertFalse(book.isSeleted);

        // Confirming now removes both remaining books, locally and on the server.
        confirm(fragment.getView().findViewById(R.id.llBatchManagement)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBookServer.awaitMain(() -> adapter(fragment).getCount() == 0 && serverShelf().isEmpty());
        assertEquals(0, MCollectionsModel.getInstance().getCollectionList().size());

        // Back leaves the selection, and the next Back is the screen's again
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first Back is consumed by leaving the selection mode.
        assertTrue(fragment.getView().dispatchKeyEvent(back));
        // The second Back is not consumed, so it goes to the screen.
        assertFalse(fragment.getView().dispatchKeyEvent(back));
    }

    @Test
    public void historyListsReadBooksNewestFirstOpensThemAndClearsAfterTheConfirmation() {
        FirebaseAuth.getInstance().signInWithCustomToken("history-reader");
        call(api.addShelfBook("101"));
        MHistoryMag history = MHistoryMag.getInstance();
        // Empties the history model, which otherwise keeps books from earlier tests.
        history.removeSome(history.getCollectionList(), false);
        history.add(book("101", 3, "Chapter 2"));
        // 104 is added after 101, so it is the newer entry.
        history.add(book("104", 3, "Chapter 1"));

        KHistoryActivity activity = Robolectric.buildActivity(KHistoryActivity.class).setup().get();
        KHistoryFragment fragment = find(activity.getSupportFragmentManager().getFragments(), KHistoryFragment.class);
        idle();
        // Newest first: 104 on row 0, then 101.
        assertEquals(Arrays.asList("104", "101"), Arrays.asList(adapter(fragment).getItem(0)._id, adapter(fragment).getItem(1)._id));

        clickRow(fragment, 1);
        // Row 1 is 101, and clicking it opens the reader on that book.
        assertEquals("101", readerBook(activity));

        // cancelled: the books stay in the history and on the server shelf
        confirm(fragment.getView().findViewById(R.id.tv_select_all)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits 300 ms of real time, then idles, before checking that the cancel changed nothing.
        SystemClock.sleep(300);
        idle();
        assertEquals(2, history.getCollectionList().size());
        // The server shelf still holds 101.
        assertEquals(Collections.singletonList("101"), serverShelf());

        confirm(fragment.getView().findViewById(R.id.tv_select_all)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming clears the history and also removes 101 from the server shelf.
        TestBookServer.awaitMain(() -> adapter(fragment).getCount() == 0 && serverShelf().isEmpty());
        assertEquals(0, history.getCollectionList().size());
    }

    @Test
    public void thePinnedHistoryBooksMenuUnpinsIt() {
        MHistoryMag history = MHistoryMag.getInstance();
        history.removeSome(history.getCollectionList(), false);
        MRecBean$RecommendBooks pinned = book("101", 3, null);
        // Pinned on purpose: 101 is added before 104 yet must still sort first.
        pinned.isTop = true;
        history.add(pinned);
        history.add(book("104", 3, null));

        KHistoryActivity activity = Robolectric.buildActivity(KHistoryActivity.class).setup().get();
        KHistoryFragment fragment = find(activity.getSupportFragmentManager().getFragments(), KHistoryFragment.class);
        idle();
        // The pinned book heads the list despite being the older entry.
        assertEquals("101", adapter(fragment).getItem(0)._id);
        RecyclerView list = fragment.getView().findViewById(R.id.erv_recycler);
        // A long press opens the row's menu instead of the reader.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // For a pinned book, the menu's first entry is the cancel-pin text.
        assertEquals(activity.getString(R.string.monda_str_cancel_top), menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        idle();
        // Choosing that entry clears the pin in the history model.
        assertFalse(history.isTop("101"));
        // Nothing was started: neither the long press nor the menu choice opened the reader.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
