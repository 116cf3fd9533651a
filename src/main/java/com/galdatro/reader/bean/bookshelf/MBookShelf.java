/*
 * Serializable bookshelf entry holding book and chapter ids, titles, cover, chapter count, read
 * state and page. It converts itself into two other record types: a recommend-books entry and a
 * history bean. The title getters pass stored text through StringUtils.S2T, while the fields hold
 * the raw value. Code that reads the fields directly, as cloneRecord does, therefore sees
 * different text than the getters return.
 */
package com.galdatro.reader.bean.bookshelf;

import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookDetail.MHistoryBean;
import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;

public class MBookShelf implements Serializable{

	private static final long serialVersionUID = 8586018847338241545L;
	private String bookCover ;
	private long bookId ;
	private String bookTitle ;
	private String chapterTitle ;
	private int chapterSize;
	/**
	 * Integer codes 0 and 1 matching the int hasRead field; setHasRead accepts any int and does
	 * not check against them.
	 */
	public static final int SHELF_UNREAD = 0;
	public static final int SHELF_READ = 1;
	public long getChapterId() {
		return chapterId;
	}


	private int chapterIndex;
	private int hasRead;
	private long chapterId;
	/**
	 * Page within the chapter; starts at 0 and is copied into the history bean by cloneRecord.
	 */
	private int page = 0 ;

	/**
	 * Builds a fresh recommend-books record. chaptersCount and newChaptersCount both take
	 * chapterSize, and title and shortIntro both come from getBookTitle, so they hold the
	 * S2T-converted text. Selection, top and hasCp are cleared, updated is an empty string, and
	 * isJoinCollection is set to true.
	 */
	public MRecBean$RecommendBooks cloneToRecommendBooks(){
		MRecBean$RecommendBooks books = new MRecBean$RecommendBooks();
		books._id = getBookId() + "";
		books.author = getBookId() + "";
		books.chaptersCount = chapterSize;
		books.newChaptersCount = chapterSize;
		books.isSeleted = false;
		books.isTop = false;
		books.cover = getBookCover();
		books.hasCp = false;
		books.title = getBookTitle();
		books.shortIntro = getBookTitle();
		books.hasRead = getHasRead();
		books.updated = "";
		books.lastReadChapter = getChapterTitle();
		books.isJoinCollection = true;
		books.chapterIndex = chapterIndex;
		return books;
	}


	/**
	 * Passes the id as a string, a literal 0 as the third argument, and the raw bookTitle field.
	 * The history bean therefore gets the unconverted title, unlike getBookTitle.
	 */
	public MHistoryBean cloneRecord(){
		return new MHistoryBean(getBookId() + "", getChapterId(), 0, page, bookCover, bookTitle);
	}
	public String getBookCover() {
		return bookCover;
	}

	public long getBookId() {
		return bookId;
	}
	/**
	 * Decimal text of bookId, e.g. 42 becomes "42".
	 */
	public String getBookIdStrinng() {
		return bookId + "";
	}
	/**
	 * Returns StringUtils.S2T of the stored title, so it can differ from what setBookTitle stored.
	 */
	public String getBookTitle() {
		return StringUtils.S2T(bookTitle);
	}

	public int getChapterSize() {
		return chapterSize;
	}
	/**
	 * Like getBookTitle, converts the stored chapter title with StringUtils.S2T on every call.
	 */
	public String getChapterTitle() {
		return StringUtils.S2T(chapterTitle);
	}
	public int getHasRead() {
		return hasRead;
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
	public void setChapterSize(int chapterSize) {
		this.chapterSize = chapterSize;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public void setHasRead(int hasRead) {
		this.hasRead = hasRead;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
