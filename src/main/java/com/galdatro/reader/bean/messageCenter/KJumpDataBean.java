package com.galdatro.reader.bean.messageCenter;

import java.io.Serializable;

/**
 * Where a tapped message leads: a book (to read or to see), a module (code), a web page (url), or
 * a text page (title, subtitle).
 */
public class KJumpDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bookId;
	private String bookName;
	private String cover;
	private String code;
	private String title;
	private String subtitle;
	private String url;

	public String getBookId() {
		return bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public String getCover() {
		return cover;
	}

	public String getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getUrl() {
		return url;
	}
}
