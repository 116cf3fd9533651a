/*
 * Serializable detail record for one book, with text fields, counters, tags, comments and a list
 * of recommended books of the same type. Display text for name, author, category string, intro and
 * editor words passes through StringUtils.S2T on each read, while cover and the latest chapter
 * name are returned as stored. The numeric id can also be read as a string, and completion is
 * derived from bookCompleteState.
 */
package com.galdatro.reader.bean.bookDetail;

import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MBookBean implements Serializable {
    private static final long serialVersionUID = 6098488354351936854L;
    private String cover;
    private String bookAuthor;
    private String lastUpdateChapterName;
    private long bookId;
    private String bookName;
    private String intro;
    /**
     * cate is an int code and cateString a separate text label; nothing here keeps them in step.
     */
    private int cate;
    private String cateString;
    private String editorWords;
    /**
     * views, commentTotalSize and score start at 0, so an unset value reads as zero rather than
     * missing.
     */
    private long views = 0;
    private int commentTotalSize = 0;
    private int chapterSize;
    /**
     * Lists are stored as passed in, so the caller and this bean share the same list object.
     */
    private List<NBookTag> tags;
    private int wordCount;
    private int score = 0;
    private boolean limitFree;//限免
    private int bookCompleteState;//连载、完本、断更
    private boolean hasAddShelf;//是否已在书架
    private List<MComment> comments;
    /**
     * Nested list of the same type, so a serialized book carries its recommendations, each of
     * which may carry its own.
     */
    private List<MBookBean> recommendBooks;

    public void setComments(List<MComment> comments) {
        this.comments = comments;
    }

    public List<MComment> getComments() {
        return comments;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCommentTotalSize() {
        return commentTotalSize;
    }

    public void setCommentTotalSize(int commentTotalSize) {
        this.commentTotalSize = commentTotalSize;
    }

    public String getEditorWords() {
        // Stored raw and converted on every read; the same holds for the other S2T getters.
        return StringUtils.S2T(editorWords);
    }

    public void setEditorWords(String editorWords) {
        this.editorWords = editorWords;
    }

    public long getViews() {
        return views;
    }

    public void setTags(List<NBookTag> tags) {
        this.tags = tags;
    }

    public List<NBookTag> getTags() {
        return tags;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public boolean isLimitFree() {
        return limitFree;
    }

    public void setLimitFree(boolean limitFree) {
        this.limitFree = limitFree;
    }

    public void setBookCompleteState(int bookCompleteState) {
        this.bookCompleteState = bookCompleteState;
    }

    public int getBookCompleteState() {
        return bookCompleteState;
    }

    public boolean isCompleteBook() {
        // Uses the literal 1, which equals CatalogBean.BOOK_FINISH; 0 and every other state code
        // give false.
        return bookCompleteState == 1;
    }

    public boolean isHasAddShelf() {
        return hasAddShelf;
    }

    public void setHasAddShelf(boolean hasAddShelf) {
        this.hasAddShelf = hasAddShelf;
    }

    public List<MBookBean> getRecommendBooks() {
        return recommendBooks;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setRecommendBooks(List<MBookBean> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookStringId() {
        // Decimal text of the id by string concatenation, e.g. 12345 gives "12345".
        return bookId + "";
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return StringUtils.S2T(bookName);
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAuthor() {
        return StringUtils.S2T(bookAuthor);
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getCateString() {
        return StringUtils.S2T(cateString);
    }

    public void setCateString(String cateString) {
        this.cateString = cateString;
    }

    public String getIntro() {
        return StringUtils.S2T(intro);
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLastUpdateChapterName() {
        return lastUpdateChapterName;
    }

    public void setLastUpdateChapterName(String lastUpdateChapterName) {
        this.lastUpdateChapterName = lastUpdateChapterName;
    }

	public int getCate() {
		return cate;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}

    /**
     * Stored as given and not derived from any list here.
     */
    public int getChapterSize() {
        return chapterSize;
    }

    public void setChapterSize(int chapterSize) {
        this.chapterSize = chapterSize;
    }

}
