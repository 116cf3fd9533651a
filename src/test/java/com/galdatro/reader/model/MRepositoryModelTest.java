/*
 * Saves a five-chapter catalog for book "42" in MRepositoryModel, sets payState 1 on a range of
 * chapters, and reads the catalog back. It then stores one chapter's text and checks that the
 * chapter counts as cached and not expired.
 */
package com.galdatro.reader.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdatro.reader.bean.bookDetail.CatalogBean;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.utils.DeerUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MRepositoryModelTest {
    @Test
    public void unlockedChaptersAndDownloadedTextStayInTheBookCache() {
        DeerUtils.init(RuntimeEnvironment.getApplication());
        MRepositoryModel repository = MRepositoryModel.getInstance();
        CatalogBean catalog = new CatalogBean();
        List<MChapterBean> chapters = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            MChapterBean chapter = new MChapterBean();
            chapter.setPayState(-1);
            chapters.add(chapter);
        }
        catalog.setChapters(chapters);
        repository.saveBookChapter(catalog, "42");

        // updateBookChapter("42", 1, 3) sets payState to 1 on indices 1 to 3 inclusive, as the
        // expected list shows. Of the five chapters that started at -1, only the first and last
        // keep -1.
        repository.updateBookChapter("42", 1, 3);
        List<Integer> payStates = new ArrayList<>();
        for (MChapterBean chapter : repository.getBookChapter("42").getChapters()) {
            payStates.add(chapter.getPayState());
        }
        assertEquals(Arrays.asList(-1, 1, 1, 1, -1), payStates);

        // The cache check takes only the book and chapter ids, so chapter "7" needs no entry in
        // the saved catalog.
        assertFalse(MRepositoryModel.isChapterCached("42", "7"));
        repository.saveChapterDetail("42", "7", "chapter text");
        assertTrue(MRepositoryModel.isChapterCached("42", "7"));
        assertFalse(MRepositoryModel.isChapterExpired("42", "7"));
    }
}
