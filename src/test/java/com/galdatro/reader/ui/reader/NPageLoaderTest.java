/*
 * Tests KNetPageLoader's paging over a book's chapters on a 320x480 page. loader() builds a book
 * from chapter beans, records listener calls into events, sizes the page and loads the chapter
 * list. One test caches chapter texts and pages forward through one chapter into the next, back
 * again, and past the end. The other gives no texts and checks the loading request and the locked
 * state.
 */
package com.galdatro.reader.ui.reader;

import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.model.MRepositoryModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NPageLoaderTest {

    /**
     * JUnit builds a new instance for each test, so the recorded listener calls start empty in
     * each one.
     */
    private final List<String> events = new ArrayList<>();

    private static MChapterBean chapter(long id, String title, int payState) {
        // Gson's lenient parsing accepts the unquoted keys; order equals id, and a payState of -1
        // is the one the second test expects to be locked.
        return new Gson().fromJson("{id:" + id + ",title:'" + title + "',order:" + id + ",payState:" + payState + "}",
                MChapterBean.class);
    }

    /** A loader on a 320x480 page over the given chapters, of which the cached ones have texts. */
    private KNetPageLoader loader(String bookId, List<MChapterBean> chapters) {
        MRecBean$RecommendBooks book = new MRecBean$RecommendBooks();
        book._id = bookId;
        book.setBookChapters(chapters);
        // The listener is set before prepareDisplay and refreshChapterList, so the events from the
        // first load are recorded.
        KNetPageLoader loader = new KNetPageLoader(new PageView(RuntimeEnvironment.getApplication()), book);
        loader.setOnPageChangeListener(new NPageLoader.OnPageChangeListener() {
            @Override public void onChapterChange(int pos) { events.add("chapter " + pos); }
            @Override public void requestChapters(List<MChapterBean> list) { events.add("request " + list.size()); }
            @Override public void onCategoryFinish(List<MChapterBean> list) { }
            @Override public void onBookEnd() { events.add("end"); }
        });
        // The 320x480 size fixes how many lines fit on a page, so 80 paragraphs need more than one
        // page.
        loader.prepareDisplay(320, 480);
        loader.refreshChapterList();
        return loader;
    }

    private static String paragraphs(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= count; i++) text.append("Paragraph ").append(i).append(" of the chapter.\n");
        return text.toString();
    }

    @Test
    public void aLongChapterFillsSeveralPagesAndItsLastLeadsToTheNextChapter() {
        // Texts are cached under book id "pages" and chapter ids "1" and "2", matching the
        // loader's book and chapter ids.
        MRepositoryModel.getInstance().saveChapterDetail("pages", "1", paragraphs(80));
        MRepositoryModel.getInstance().saveChapterDetail("pages", "2", paragraphs(3));
        NPageLoader loader = loader("pages", Arrays.asList(chapter(1, "One", 1), chapter(2, "Two", 1)));

        assertEquals(NPageLoader.STATUS_FINISH, loader.getPageStatus());
        int pages = loader.getPageCount();
        assertTrue(pages > 1);
        StringBuilder all = new StringBuilder();
        // Each next() moves one page, and the last one in the loop crosses into chapter 1's first
        // page.
        for (int i = 0; i < pages; i++) {
            assertEquals(i, loader.getPagePos());
            assertFalse(loader.getCurPage().lines.isEmpty());
            all.append(String.join("", loader.getCurPage().lines));
            assertTrue(loader.next());
        }
        // The first page starts with the chapter title "One", and the last line holds the final
        // paragraph.
        assertTrue(all.toString().startsWith("One"));
        assertTrue(all.toString().endsWith("Paragraph 80 of the chapter."));
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        assertEquals("Two", loader.getCurPage().lines.get(0));

        // back from a first page: the previous chapter's last page; past the book's end: nothing
        assertTrue(loader.prev());
        assertEquals(0, loader.getChapterPos());
        assertEquals(pages - 1, loader.getPagePos());
        assertTrue(loader.next());
        // The && short-circuits, so if the first next() already fails at the book's end, the
        // second is never called.
        assertFalse(loader.next() && loader.next());
        // The events are one change per chapter move and a single end.
        assertEquals(Arrays.asList("chapter 0", "chapter 1", "chapter 0", "chapter 1", "end"), events);
    }

    @Test
    public void aChapterWithoutTextIsAskedForAndALockedOneIsNot() {
        NPageLoader loader = loader("gaps", Arrays.asList(chapter(7, "Open", 1), chapter(8, "Locked", -1)));
        // No texts are cached for "gaps", so the loader waits on loading.
        assertEquals(NPageLoader.STATUS_LOADING, loader.getPageStatus());
        // Opening asks once, with a list of two chapters.
        assertEquals(Arrays.asList("request 2"), events);

        events.clear();
        // Skipping to the locked chapter changes the chapter without a new request.
        loader.skipToChapter(1);
        assertEquals(NPageLoader.STATUS_LOCKED, loader.getPageStatus());
        assertEquals(Arrays.asList("chapter 1"), events);
    }
}
