/*
 * Serializable data holder for one book on the home screen. The setters store raw values, while
 * the getters for author, name, category and intro pass the stored text through StringUtils.S2T on
 * every read, so the fields keep the unconverted text and each call returns converted text. Cover,
 * id, counts and completion state come back exactly as stored.
 */
package com.galdatro.reader.bean.homeData;

import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;

public class HomeBook implements Serializable {

    /**
     * Fixed serial version id, so serialized instances stay readable as long as the set of fields
     * is unchanged.
     */
    private static final long serialVersionUID = -876170651227734048L;

    private long bookId;
    private String bookName;
    private String cover;
    private long wordCount;
    private String intro;
    private String cateName;
    private String author;
    private int bookCompleteState;

    /**
     * Stays 0 when the source data sets no views value.
     */
    private long views = 0;


    public String getAuthor() {
        return StringUtils.S2T(author);
    }

    public int getBookCompleteState() {
        return bookCompleteState;
    }

    public long getBookId() {
        return bookId;
    }

    /**
     * Concatenating with an empty string gives the decimal form, so an id of 12345 becomes
     * "12345".
     */
    public String getBookIdString() {
        return bookId + "";
    }

    public String getBookName() {
        return StringUtils.S2T(bookName);
    }

    public String getCateName() {
        return StringUtils.S2T(cateName);
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return StringUtils.S2T(intro);
    }

    public long getViews() {
        return views;
    }

    public long getWordCount() {
        return wordCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookCompleteState(int bookCompleteState) {
        this.bookCompleteState = bookCompleteState;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public void setWordCount(long wordCount) {
        this.wordCount = wordCount;
    }
}
