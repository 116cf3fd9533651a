/*
 * Serializable reading-history row: book and chapter ids, page, cover, titles and a creation
 * timestamp. clone turns it into an MHistoryBean rather than another MReadHistory. getCreateTs
 * scales the stored timestamp, so the getter and setter are not symmetric.
 */
package com.galdatro.reader.bean.bookshelf;

import com.galdatro.reader.bean.bookDetail.MHistoryBean;

import java.io.Serializable;

public class MReadHistory implements Serializable{
	private static final long serialVersionUID = 8032944347258609816L;
	private long bookId;
	private long chapterId;
	private int page;
	private String bookCover, chapterTitle, bookTitle;
	private long createTs;

	/**
	 * Returns a new MHistoryBean built from the id as a string, chapterId, a literal 0, page,
	 * cover and book title. chapterTitle and createTs are not carried over.
	 */
	@Override
	public MHistoryBean clone() {
		return new MHistoryBean(getBookId()+"", getChapterId(), 0, page, bookCover, bookTitle);
	}
	public String getBookCover() {
		return bookCover;
	}

	public long getBookId() {
		return bookId;
	}

	public String getBookTitle() {
		return bookTitle;
	}

	public long getChapterId() {
		return chapterId;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}

	/**
	 * Returns the stored value times 1000, e.g. 1500 gives 1500000. Passing this back to
	 * setCreateTs would multiply it again on the next read.
	 */
	public long getCreateTs() {
		return createTs * 1000;
	}

	public int getPage() {
		return page;
	}

	public void setBookCover(String bookCover) {
		this.bookCover = bookCover;
	}

	public void setBookId(long bookId) {
		this.bookId = bookId;
	}

	public void setBookTitle(String bookTitle) {
		this.bookTitle = bookTitle;
	}

	public void setChapterId(long chapterId) {
		this.chapterId = chapterId;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public void setCreateTs(long createTs) {
		this.createTs = createTs;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
