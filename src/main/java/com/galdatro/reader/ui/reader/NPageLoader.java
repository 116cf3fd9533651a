package com.galdatro.reader.ui.reader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.bean.bookDetail.MHistoryBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.model.MRepositoryModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.ScreenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 翻页加载器: lays the current chapter's text out in pages the size of the PageView, draws them
 * with the current PageStyle and text size, and turns pages across chapter ends. Where a
 * chapter's text comes from is the subclass's part (KNetPageLoader: the chapter cache).
 */
public abstract class NPageLoader {

    /** The current chapter's text is not here yet. */
    public static final int STATUS_LOADING = 1;
    /** The current chapter is laid out in pages. */
    public static final int STATUS_FINISH = 2;
    /** The current chapter's text could not be read. */
    public static final int STATUS_ERROR = 3;
    /** The user may not read the current chapter yet (see isLocked). */
    public static final int STATUS_LOCKED = 4;

    public interface OnPageChangeListener {
        /** The current chapter was opened or found locked. */
        void onChapterChange(int pos);

        /** The texts of these chapters are wanted. */
        void requestChapters(List<MChapterBean> chapters);

        /** The chapter list is ready. */
        void onCategoryFinish(List<MChapterBean> chapters);

        /** A turn past the book's last page. */
        void onBookEnd();
    }

    /** One page: its lines, of which the first titleLines are the chapter title; or a tip. */
    public static class TxtPage {
        public final List<String> lines = new ArrayList<>();
        public int titleLines;
        public String chapterTitle;
        public int position;
        public int count;
        public String tip;
    }

    protected MRecBean$RecommendBooks mCollBook;
    protected List<MChapterBean> mChapterList = new ArrayList<>();
    protected boolean isChapterListPrepare;
    protected OnPageChangeListener mPageChangeListener;
    protected int mStatus = STATUS_LOADING;
    protected int mCurChapterPos;
    protected int mCurPagePos;

    private final PageView mPageView;
    private List<TxtPage> mCurPageList = Collections.emptyList();
    private boolean isChapterOpen;
    // set by a turn back into a chapter, which then opens at its last page
    private boolean mOpenAtLastPage;
    private boolean mOpenPending;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBgColor;
    private PageStyle mPageStyle;
    private boolean isNightMode;

    private final int mMarginWidth = ScreenUtils.dpToPx(16);
    private final int mMarginHeight = ScreenUtils.dpToPx(UserConstants.PageLoaderPaddingTop) * 2;
    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mVisibleWidth;
    private int mVisibleHeight;
    private int mTextInterval;
    private int mTitleInterval;

    public NPageLoader(PageView pageView, MRecBean$RecommendBooks collBook) {
        mPageView = pageView;
        mCollBook = collBook;
        ReadSettingUtils settings = ReadSettingUtils.getInstance();
        mPageStyle = settings.getPageStyle();
        isNightMode = settings.isNightMode();
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTipPaint.setTextSize(ScreenUtils.dpToPx(12));
        setTextSize(settings.getTextSize());
        applyColors();
        // 从阅读记录开始
        MHistoryBean record = MRepositoryModel.getInstance().getReadRecord(collBook._id);
        if (record != null) {
            mCurChapterPos = record.getChapter();
            mCurPagePos = record.getPage();
        }
        pageView.setPageLoader(this);
    }

    public abstract void refreshChapterList();

    public abstract void updateChapterList();

    /** The chapter's cached text, or null when there is none. */
    protected abstract BufferedReader getChapterReader(MChapterBean chapter) throws Exception;

    protected abstract boolean hasChapterData(MChapterBean chapter);

    /** A chapter the user may not read yet: locked, or wanting a sign-in while signed out. */
    public static boolean isLocked(MChapterBean chapter) {
        return chapter.getPayState() == -1
                || chapter.isNeedLogin() && !UsersParamModel.getInstance().isLogin();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
        if (isChapterListPrepare) {
            listener.onCategoryFinish(mChapterList);
        }
    }

    public boolean isChapterOpen() {
        return isChapterOpen;
    }

    public int getPageStatus() {
        return mStatus;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPagePos() {
        return mCurPagePos;
    }

    public int getPageCount() {
        return mCurPageList.size();
    }

    /** Opens the current chapter (again): lays it out, or asks for its text. */
    public void openChapter() {
        if (!isChapterListPrepare) return;
        // without a size nothing can be laid out; prepareDisplay opens it
        if (mVisibleWidth <= 0) {
            mOpenPending = true;
            return;
        }
        mOpenPending = false;
        if (mChapterList.isEmpty()) {
            mStatus = STATUS_ERROR;
        } else {
            mCurChapterPos = Math.max(0, Math.min(mCurChapterPos, mChapterList.size() - 1));
            parseCurChapter();
        }
        mPageView.invalidate();
    }

    public void skipToChapter(int pos) {
        mCurChapterPos = pos;
        mCurPagePos = 0;
        mOpenAtLastPage = false;
        openChapter();
    }

    /** The current chapter's text could not be had. */
    public void chapterError() {
        isChapterOpen = false;
        mStatus = STATUS_ERROR;
        mPageView.invalidate();
    }

    /** Turns to the next page, into the next chapter after a chapter's last page. */
    public boolean next() {
        if (!isChapterListPrepare || mChapterList.isEmpty()) return false;
        if (mStatus == STATUS_FINISH && mCurPagePos < mCurPageList.size() - 1) {
            mCurPagePos++;
            return true;
        }
        if (mCurChapterPos + 1 >= mChapterList.size()) {
            if (mPageChangeListener != null) {
                mPageChangeListener.onBookEnd();
            }
            return false;
        }
        mCurPagePos = 0;
        mOpenAtLastPage = false;
        parseNextChapter();
        return true;
    }

    /** Turns to the previous page, onto the previous chapter's last page from a first page. */
    public boolean prev() {
        if (!isChapterListPrepare || mChapterList.isEmpty()) return false;
        if (mStatus == STATUS_FINISH && mCurPagePos > 0) {
            mCurPagePos--;
            return true;
        }
        if (mCurChapterPos <= 0) return false;
        mCurPagePos = 0;
        mOpenAtLastPage = true;
        parsePrevChapter();
        return true;
    }

    boolean parsePrevChapter() {
        mCurChapterPos--;
        return parse();
    }

    boolean parseCurChapter() {
        return parse();
    }

    boolean parseNextChapter() {
        mCurChapterPos++;
        return parse();
    }

    private boolean parse() {
        isChapterOpen = false;
        mCurPageList = Collections.emptyList();
        MChapterBean chapter = mChapterList.get(mCurChapterPos);
        if (isLocked(chapter)) {
            mStatus = STATUS_LOCKED;
        } else if (!hasChapterData(chapter)) {
            mStatus = STATUS_LOADING;
        } else {
            try (BufferedReader reader = getChapterReader(chapter)) {
                if (reader == null) {
                    mStatus = STATUS_LOADING;
                } else {
                    mCurPageList = loadPages(chapter, reader);
                    mStatus = STATUS_FINISH;
                    isChapterOpen = true;
                    if (mOpenAtLastPage) mCurPagePos = mCurPageList.size() - 1;
                    mOpenAtLastPage = false;
                    mCurPagePos = Math.max(0, Math.min(mCurPagePos, mCurPageList.size() - 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
                mStatus = STATUS_ERROR;
            }
        }
        mPageView.invalidate();
        if ((mStatus == STATUS_FINISH || mStatus == STATUS_LOCKED) && mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
        }
        return isChapterOpen;
    }

    /** Lays the open chapter out again (a new size or text size), keeping the page number. */
    private void relayout() {
        if (!isChapterOpen) return;
        MChapterBean chapter = mChapterList.get(mCurChapterPos);
        try (BufferedReader reader = getChapterReader(chapter)) {
            mCurPageList = loadPages(chapter, reader);
            mCurPagePos = Math.min(mCurPagePos, mCurPageList.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            chapterError();
        }
        mPageView.invalidate();
    }

    /**
     * Splits a chapter into pages: the title, then each paragraph (a line of the text, indented)
     * broken into lines of the visible width, words kept whole where they fit; a page takes lines
     * while they fit its height, and takes at least one.
     */
    List<TxtPage> loadPages(MChapterBean chapter, BufferedReader reader) throws IOException {
        List<TxtPage> pages = new ArrayList<>();
        TxtPage page = new TxtPage();
        int rest = mVisibleHeight;
        boolean isTitle = true;
        String paragraph = chapter.getTitle() == null ? "" : chapter.getTitle();
        while (paragraph != null) {
            String text = paragraph.trim();
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            int lineHeight = (int) paint.getTextSize() + (isTitle ? mTitleInterval : mTextInterval);
            if (!isTitle && !text.isEmpty()) text = "\u3000\u3000" + text;
            while (!text.isEmpty()) {
                if (rest < lineHeight && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = new TxtPage();
                    rest = mVisibleHeight;
                }
                int count = Math.max(1, paint.breakText(text, true, mVisibleWidth, null));
                if (count < text.length() && text.charAt(count) != ' ') {
                    int space = text.lastIndexOf(' ', count);
                    if (space > 0) count = space + 1;
                }
                page.lines.add(text.substring(0, count));
                if (isTitle) page.titleLines++;
                rest -= lineHeight;
                text = text.substring(count).trim();
            }
            if (isTitle) rest -= mTitleInterval;
            isTitle = false;
            paragraph = reader.readLine();
        }
        if (!page.lines.isEmpty() || pages.isEmpty()) pages.add(page);
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).chapterTitle = chapter.getTitle();
            pages.get(i).position = i;
            pages.get(i).count = pages.size();
        }
        return pages;
    }

    /** The page on show; a tip page while the chapter is loading, locked or failed. */
    public TxtPage getCurPage() {
        if (mStatus == STATUS_FINISH) return mCurPageList.get(mCurPagePos);
        TxtPage page = new TxtPage();
        page.chapterTitle = isChapterListPrepare && !mChapterList.isEmpty()
                ? mChapterList.get(mCurChapterPos).getTitle() : mCollBook.title;
        int tip = mStatus == STATUS_LOCKED ? R.string.read_buy
                : mStatus == STATUS_ERROR ? R.string.read_loading_error : R.string.read_loading;
        page.tip = mPageView.getContext().getString(tip);
        return page;
    }

    void drawPage(Canvas canvas, TxtPage page) {
        canvas.drawColor(mBgColor);
        float tipSize = mTipPaint.getTextSize();
        if (page.chapterTitle != null) {
            canvas.drawText(page.chapterTitle, mMarginWidth, (mMarginHeight + tipSize) / 2, mTipPaint);
        }
        if (page.tip != null) {
            float width = mTipPaint.measureText(page.tip);
            canvas.drawText(page.tip, (mDisplayWidth - width) / 2, mDisplayHeight / 2f, mTipPaint);
            return;
        }
        String number = (page.position + 1) + "/" + page.count;
        canvas.drawText(number, mDisplayWidth - mMarginWidth - mTipPaint.measureText(number),
                mDisplayHeight - (mMarginHeight - tipSize) / 2, mTipPaint);
        float y = mMarginHeight;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean isTitle = i < page.titleLines;
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            y += paint.getTextSize();
            canvas.drawText(page.lines.get(i), mMarginWidth, y, paint);
            y += isTitle ? mTitleInterval : mTextInterval;
            if (isTitle && i == page.titleLines - 1) y += mTitleInterval;
        }
    }

    void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        mVisibleWidth = width - mMarginWidth * 2;
        mVisibleHeight = height - mMarginHeight * 2;
        if (mOpenPending) {
            openChapter();
        } else {
            relayout();
        }
    }

    public void setTextSize(int textSize) {
        mTextPaint.setTextSize(textSize);
        mTitlePaint.setTextSize(textSize * 1.2f);
        mTextInterval = textSize / 2;
        mTitleInterval = textSize * 2 / 3;
        relayout();
    }

    public void setPageStyle(PageStyle pageStyle) {
        mPageStyle = pageStyle;
        applyColors();
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
        applyColors();
    }

    private void applyColors() {
        PageStyle style = isNightMode ? PageStyle.NIGHT : mPageStyle;
        int textColor = ContextCompat.getColor(mPageView.getContext(), style.getFontColor());
        mTextPaint.setColor(textColor);
        mTitlePaint.setColor(textColor);
        mTipPaint.setColor(textColor);
        mBgColor = ContextCompat.getColor(mPageView.getContext(), style.getBgColor());
        mPageView.invalidate();
    }

    public void setPageMode(PageMode pageMode) {
        mPageView.setPageMode(pageMode);
    }

    /** Keeps the reading position (record.dat of the book). */
    public void saveRecord() {
        if (!isChapterListPrepare) return;
        MRepositoryModel.getInstance().saveReadRecord(
                new MHistoryBean(mCollBook._id, mCurChapterPos, mCurPagePos));
    }
}
