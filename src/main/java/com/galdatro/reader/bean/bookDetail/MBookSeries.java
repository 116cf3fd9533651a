/*
 * Serializable book series: title, numeric sid, cover, a book count and a list of HomeBook
 * entries. Fields are read and written directly. The count and the list are independent values,
 * and the list reference is kept as passed in.
 */
package com.galdatro.reader.bean.bookDetail;

import com.galdatro.reader.bean.homeData.HomeBook;

import java.io.Serializable;
import java.util.List;

public class MBookSeries implements Serializable{

	private static final long serialVersionUID = -1561801768456943789L;
	private String title;
	private int sid;
	private String cover;
	/**
	 * Set separately from bookList, so it is not guaranteed to equal bookList.size().
	 */
	private int bookCount;
	private List<HomeBook> bookList;

	public int getBookCount() {
		return bookCount;
	}

	public List<HomeBook> getBookList() {
		return bookList;
	}

	public String getCover() {
		return cover;
	}

	public int getSid() {
		return sid;
	}

	public String getTitle() {
		return title;
	}

	public void setBookCount(int bookCount) {
		this.bookCount = bookCount;
	}

	public void setBookList(List<HomeBook> bookList) {
		this.bookList = bookList;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
