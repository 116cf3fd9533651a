/*
 * Page loader for books whose chapter list comes from the book bean and whose text is read from
 * per-chapter cache files. After the base class parses a chapter, each parse override checks
 * mStatus and asks the page-change listener to fetch nearby chapters whose cache has expired. When
 * mStatus is 2, a backward turn fetches up to two chapters behind and a forward turn the next two.
 * When mStatus is 1, the loader fetches the current chapter plus one on each side.
 * refreshChapterList also opens a chapter once the list first becomes available.
 */
package com.galdatro.reader.ui.reader;

import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.model.MRepositoryModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 沟通网络书籍的加载器
 */

public class KNetPageLoader extends NPageLoader {
    public KNetPageLoader(PageView pageView, MRecBean$RecommendBooks collBook) {
        super(pageView, collBook);
    }

    @Override
    public void refreshChapterList() {
        // With no chapter list in the book bean, nothing changes and no callback fires.
        if (mCollBook.getBookChapters() == null) return;

        mChapterList = mCollBook.getBookChapters();

        isChapterListPrepare = true;

        // 目录加载完成的时候，通知回调
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }

        // 如果章节未打开
        if (!isChapterOpen()) {
            // 打开章节
            openChapter();
        }
    }

    @Override
    public void updateChapterList(){
        if (mCollBook.getBookChapters() == null) return;
        List<MChapterBean> chapters;
        // The list is swapped under the loader's lock, and the listener receives the local
        // reference taken inside it.
        synchronized (this){
            chapters = mChapterList = mCollBook.getBookChapters();
        }

        if (mPageChangeListener != null){
            mPageChangeListener.onCategoryFinish(chapters);
        }
    }

    /**
     * 获取章节缓存文件的 BufferedReader，文件不存在时返回 null
     */
    @Override
    protected BufferedReader getChapterReader(MChapterBean chapter) throws Exception {

        // Cache path is BOOK_CACHE_PATH + book id + separator + chapter id + ".nb". A missing file
        // gives null, and an open reader must be closed by the caller.
        File file = new File(UserConstants.BOOK_CACHE_PATH + mCollBook._id
                + File.separator + chapter.getStringId() + ".nb");
        if (!file.exists()) return null;

        return new BufferedReader(new FileReader(file));
    }

    @Override
    protected boolean hasChapterData(MChapterBean chapter) {
        return MRepositoryModel.isChapterCached(mCollBook._id, chapter.getStringId());
    }

    protected boolean hasChapterExpired(MChapterBean chapter) {
        return MRepositoryModel.isChapterExpired(mCollBook._id, chapter.getStringId());
    }

    @Override
    boolean parsePrevChapter() {
        // The base parse runs first so mStatus reflects its outcome, and its result is returned
        // unchanged.
        boolean flag = super.parsePrevChapter();
        if (mStatus == 2) {
            loadPrevChapter();
        } else if (mStatus == 1) {
            loadCurrentChapter();
        }
        return flag;
    }

    @Override
    boolean parseCurChapter() {
        boolean flag = super.parseCurChapter();
        if (mStatus == 1) {
            loadCurrentChapter();
        }
        return flag;
    }

    @Override
    boolean parseNextChapter() {
        boolean flag = super.parseNextChapter();
        if (mStatus == 2) {
            loadNextChapter();
        } else if (mStatus == 1) {
            loadCurrentChapter();
        }
        return flag;
    }

    /**
     * Example: mCurChapterPos 5 requests 3..5; mCurChapterPos 1 clamps begin to 0 and requests
     * 0..1.
     */
    private void loadPrevChapter() {
        if (mPageChangeListener != null) {

            int end = mCurChapterPos;
            int begin = end - 2;
            if (begin < 0) begin = 0;

            requestChapters(begin, end);
        }
    }

    /**
     * Example with 10 chapters: position 9 gives end 10, clipped to 9, and begin 8, so 8..9 is
     * requested; position 0 keeps begin 0 and requests 0..1.
     */
    private void loadCurrentChapter() {
        if (mPageChangeListener != null) {

            int begin = mCurChapterPos;
            int end = mCurChapterPos;

            // 向后多请求一章，不超过最后一章
            if (end < mChapterList.size()) {
                end = end + 1;
                if (end >= mChapterList.size()) end = mChapterList.size() - 1;
            }

            // 如果当前不是第一张，则向前移动一张
            if (begin != 0) {
                begin = begin - 1;
                if (begin < 0) begin = 0;
            }

            requestChapters(begin, end);
        }
    }

    /**
     * Example with 10 chapters: position 3 requests 4..5; position 8 gives 9..10, which
     * requestChapters clips to 9..9; position 9 gives begin 10 and returns without a request.
     */
    private void loadNextChapter() {
        if (mPageChangeListener != null) {

            int begin = mCurChapterPos + 1;
            int end = begin + 1;

            // 判断是否大于最后一章
            if (begin >= mChapterList.size()) {
                return;
            }

            // 判断是否超出最后一张
            if (end > mChapterList.size()) {
                end = mChapterList.size() - 1;
            }

            requestChapters(begin, end);
        }
    }

    /**
     * 请求加载 chapters
     */
    private void requestChapters(int begin, int end) {
        // Clamps the range to the list, so an empty list gives end -1 and the loop never runs. The
        // listener is not null-checked here; every caller checks it first.
        if (begin < 0) begin = 0;
        if (end >= mChapterList.size()) end = mChapterList.size() - 1;

        // 筛选出缓存已过期的章节
        List<MChapterBean> chapters = new ArrayList<>();
        for (int i = begin; i <= end; ++i) {
            MChapterBean chapter = mChapterList.get(i);
            if (hasChapterExpired(chapter)) {
                chapters.add(chapter);
            }
        }

        // The listener is called only when at least one chapter in range has expired.
        if (!chapters.isEmpty()) {
            mPageChangeListener.requestChapters(chapters);
        }
    }

    @Override
    public void saveRecord(){
        // Only delegates to the base record save.
        super.saveRecord();
    }
}
