/*
 * Drives the book detail screen and the screens it opens, under Robolectric. Each test signs out
 * first, then opens the detail screen through KBookDetailActivity.startActivity from a bare host
 * activity and waits until the content layout is visible. next turns the intent the last screen
 * queued into a built activity of the expected class, so tests follow the app's own navigation to
 * the reader, catalogue, login, comment list and post screens. Server-side results are checked
 * with the app's own DeerRequestAPI through call, which runs the request on the io scheduler and
 * polls on the main thread until the answer arrives.
 */
package com.galdatro.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookDetail.MComment;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.model.MCollectionsModel;
import com.galdatro.reader.network.DeerRequestAPI;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book detail screen and the comment screens it opens, against the book server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KBookDetailActivityTest {

    @Before
    public void signOut() {
        // Sign-in state lives in FirebaseAuth across tests, so it is reset here; a test that
        // expects the login screen would otherwise see an earlier test's user.
        FirebaseAuth.getInstance().signOut();
    }

    static void signIn(String name) {
        FirebaseAuth.getInstance().signInWithProvider("password", name + "@example.com", name);
    }

    public static DeerRequestAPI api() {
        // This is the same service the activities get from the app component, so the test's
        // requests go through the same setup as the screens'.
        return DeerApplication.getInstance().getAppComponent().getReaderApiService();
    }

    /** A request of the test's own, answered off the main thread, which the app's headers need. */
    public static <T> T call(Observable<NResult<T>> request) {
        // The holder is atomic because the subscriber stores the answer on an io thread while the
        // main thread reads it in the poll.
        AtomicReference<NResult<T>> answer = new AtomicReference<>();
        request.subscribeOn(Schedulers.io()).subscribe(answer::set);
        // The poll ends once the io-thread subscriber has stored a result; getData then unwraps
        // the NResult envelope for the caller.
        TestBookServer.awaitMain(() -> answer.get() != null);
        return answer.get().getData();
    }

    /** Builds the activity that the given screen started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The shadow removes the intent it returns, so each started activity can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names first makes a wrong screen fail with a readable message instead of
        // building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views can take clicks straight away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the detail screen the way the app does and waits for the book to show. */
    static KBookDetailActivity open(String bookId) {
        // The plain host only catches the intent startActivity builds, so the detail screen gets
        // exactly the extras the app passes.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KBookDetailActivity.startActivity(host, bookId);
        KBookDetailActivity activity = next(host, KBookDetailActivity.class);
        // Waiting for ll_content keeps the assertions from reading the screen before the book has
        // loaded.
        TestBookServer.awaitMain(() -> activity.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<MComment> comments(String bookId, int sort) {
        // Only the first page is read; the tests use sort 0 where the hot-first order is expected
        // and sort 1 to find a just-posted comment first.
        return call(api().getCommentList(bookId, 1, sort, 1)).getList();
    }

    @Test
    public void showsTheBookItsCommentsAndRecommendations() {
        KBookDetailActivity activity = open("101");
        // The expected title and counts are the server's data for book 101: four in the content
        // count and two comments.
        assertEquals("The Lantern Keeper", text(activity, R.id.tv_bookTitle));
        assertEquals("4", text(activity, R.id.tv_ContentCount));
        assertEquals("2", text(activity, R.id.cmt_count));
        RecyclerView comments = activity.findViewById(R.id.comment_list);
        assertEquals(2, comments.getAdapter().getItemCount());
        RecyclerView recommended = activity.findViewById(R.id.rv_RecommendBoookList);
        assertEquals(2, recommended.getAdapter().getItemCount());
        // Clicking the first recommendation starts another detail screen, whose bookId extra must
        // be the recommended book's id, 102.
        recommended.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("102", next(activity, KBookDetailActivity.class).getIntent().getStringExtra("bookId"));

        // a book nobody has commented on shows the empty comment state
        KBookDetailActivity quiet = open("104");
        // With no comments, the empty-state layout shows and the list is removed from layout
        // entirely.
        assertEquals(View.VISIBLE, quiet.findViewById(R.id.rl_comment_none).getVisibility());
        assertEquals(View.GONE, quiet.findViewById(R.id.comment_list).getVisibility());
    }

    @Test
    public void addToShelfKeepsTheBookLocallyAndOnTheServer() {
        // Adding to the shelf also updates the server, so the test signs in first.
        signIn("shelf-reader");
        KBookDetailActivity activity = open("105");
        activity.findViewById(R.id.btn_joinCollection).performClick();
        assertTrue(MCollectionsModel.getInstance().isCollected("105"));
        // After the click the button is disabled, so the same book cannot be added a second time.
        assertFalse(activity.findViewById(R.id.btn_joinCollection).isEnabled());
        // The server update arrives asynchronously; the poll waits for exactly one shelf entry
        // before its id is checked.
        TestBookServer.awaitMain(() -> call(api().getShelfBooks()).size() == 1);
        assertEquals(105, call(api().getShelfBooks()).get(0).getBookId());
    }

    @Test
    public void startReadingAndTheCatalogueOpenWithTheBook() {
        KBookDetailActivity activity = open("103");
        activity.findViewById(R.id.btn_read).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(KReadActivity.class.getName(), read.getComponent().getClassName());
        // The reader gets the book as a serializable BookBean extra, not only an id.
        assertEquals("103", ((MRecBean$RecommendBooks) read.getSerializableExtra("BookBean"))._id);
        activity.findViewById(R.id.rl_catelog).performClick();
        KBookCatelogActivity catalogue = next(activity, KBookCatelogActivity.class);
        // The catalogue's toolbar shows the title of book 103.
        assertEquals("The Clockmaker's Alibi", catalogue.toolbar.getTitle().toString());
    }

    @Test
    public void commentsSortAndLikesNeedSigningIn() {
        KBookDetailActivity activity = open("101");
        RecyclerView list = activity.findViewById(R.id.comment_list);
        activity.findViewById(R.id.radio_sort_new).performClick();
        // Changing the sort reloads the comments, so the test waits for the list to be visible
        // again before reading its first row.
        TestBookServer.awaitMain(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("Okafor", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_comments_item_name)).getText().toString());
        // Liking while signed out does not count the like; it starts LoginActivity, which next
        // asserts.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_comments_item_zan).performClick();
        next(activity, LoginActivity.class);

        // the full list: hot first, and a signed-in like counts on the server
        signIn("comment-liker");
        // The sign-in happens while the detail screen stays open; the full list opened from it
        // sees the signed-in user when a like is clicked.
        activity.findViewById(R.id.rl_comment_more).performClick();
        KCommentListActivity all = next(activity, KCommentListActivity.class);
        RecyclerView rows = all.findViewById(R.id.erv_recycler);
        // The wait lets the comment list finish loading before its rows are read.
        TestBookServer.awaitMain(() -> rows.getAdapter().getItemCount() >= 2);
        assertEquals("2", text(all, R.id.cmt_count));
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Juniper", ((TextView) first.findViewById(R.id.tv_comments_item_name)).getText().toString());
        first.findViewById(R.id.iv_comments_item_zan).performClick();
        // The row's count changes at once on the screen; the server's copy is then polled, first
        // for getILike on the hot list, then for the like count.
        assertEquals("13", ((TextView) first.findViewById(R.id.iv_comments_item_zan_text_view)).getText().toString());
        TestBookServer.awaitMain(() -> comments("101", 0).get(0).getILike());
        assertEquals(13, comments("101", 0).get(0).getLikeCount());
    }

    @Test
    public void postingACommentNeedsAScoreAndTextThenRefreshesTheBook() {
        signIn("comment-writer");
        KBookDetailActivity activity = open("105");
        activity.findViewById(R.id.btn_comment).performClick();
        KPostCommentActivity post = next(activity, KPostCommentActivity.class);
        // Posting with nothing filled in shows the rating toast, so the score is checked before
        // the text.
        post.findViewById(R.id.tv_post_btn).performClick();
        assertEquals("Please rate the book first", ShadowToast.getTextOfLatestToast());
        ((RatingBar) post.findViewById(R.id.rb_header_score)).setRating(4);
        post.findViewById(R.id.tv_post_btn).performClick();
        assertEquals("Please write a comment first", ShadowToast.getTextOfLatestToast());
        EditText text = post.findViewById(R.id.et_feedback);
        text.setText("A fine fog.");
        // The keyboard's send action submits the comment just as the post button does.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The post screen finishes once the post has gone through; the newest-first list then has
        // the new comment on top.
        TestBookServer.awaitMain(post::isFinishing);
        MComment posted = comments("105", 1).get(0);
        assertEquals("A fine fog.", posted.getContent());
        assertEquals(8, posted.getBookScore());
        // The detail screen underneath refreshes after the post, so its comment count reaches "2"
        // without reopening it.
        TestBookServer.awaitMain(() -> "2".equals(text(activity, R.id.cmt_count)));
    }
}
