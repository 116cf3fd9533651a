/*
 * Carries the book a deferred app link points at, from GET /dp/book: id, title, cover, description
 * and completion state. Nothing here sets a field, and only getters are offered.
 */
package com.galdatro.reader.bean;

/**
 * The book a deferred app link points at (GET /dp/book).
 */
public class DPBookData {
    private long bookId;
    private String bookTitle;
    private String bookCover;
    private String bookDesc;
    private int bookCompleteState;

    public long getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public int getBookCompleteState() {
        return bookCompleteState;
    }
}
