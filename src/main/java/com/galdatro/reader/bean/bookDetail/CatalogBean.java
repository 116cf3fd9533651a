/*
 * Serializable chapter catalog for one book: the chapter list, a total count and a completion
 * state checked against the two constants.
 */
package com.galdatro.reader.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读列表集合的视图对象
 * @see MChapterBean
 */
public class CatalogBean implements Serializable
{
	private static final long serialVersionUID = 7308192480054915263L;
	private List<MChapterBean> chapters;
	/**
	 * Set separately from chapters; nothing here keeps it equal to the list size.
	 */
	private int total;
	public static final int BOOK_FINISH = 1;
	public static final int BOOK_CONTINUE = 0;
	private int bookCompleteState;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	public List<MChapterBean> getChapters() {
		return chapters;
	}
	public void setChapters(List<MChapterBean> chapters) {
		this.chapters = chapters;
	}
	public void setBookCompleteState(int bookCompleteState){
		this.bookCompleteState = bookCompleteState;
	}
	public int getBookCompleteState(){
		return bookCompleteState;
	}
	public boolean isCompleteBook(){
		// Only BOOK_FINISH (1) counts as complete; 0 and any other value give false.
		return bookCompleteState == BOOK_FINISH;
	}
}
