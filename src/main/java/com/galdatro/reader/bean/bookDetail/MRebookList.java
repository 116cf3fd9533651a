package com.galdatro.reader.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

/**
 * What follows a book's last chapter (GET /book/last_chapter): books to read next and, if the
 * book belongs to one, its series.
 */
public class MRebookList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MReBookBean> recommendBooks;
	private MBookSeries bookSeries;

	public List<MReBookBean> getRecommendBooks() {
		return recommendBooks;
	}

	public MBookSeries getBookSeries() {
		return bookSeries;
	}
}
