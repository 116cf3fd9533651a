/*
 * Serializable summary of one book for promotion lists: id, cover, name, category, intro, word
 * count and completion state. Setters store values as given; the getters for name, category and
 * intro pass the stored value through StringUtils.S2T on every read, while cover is returned
 * untouched.
 */
package com.galdatro.reader.bean;

import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;

/**
 *今日超值特价的产品图书。急速追更的图书。
 *
 */
public class MSubBookBean implements Serializable {
	private static final long serialVersionUID = 8828756667710711771L;
	private String cover;
	private String bookName;
	private long bookId;
	private int wordCount;
	private String intro;
	private String cateName;
	private int bookCompleteState;
	public int getBookCompleteState() {
		return bookCompleteState;
	}
	public void setBookCompleteState(int bookCompleteState) {
		this.bookCompleteState = bookCompleteState;
	}
	public long getBookId() {
		return bookId;
	}
	public void setBookId(long bookId) {
		this.bookId = bookId;
	}
	public String getCover() {
		return cover;
	}
	
	public void setCover(String cover) {
		this.cover = cover;
	}
	
	/**
	 * Conversion happens on read, so the field keeps the raw setter value and each call redoes the
	 * work.
	 */
	public String getBookName() {
		return StringUtils.S2T(bookName);
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public String getCateName() {
		return StringUtils.S2T(cateName);
	}
	
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
	
	public String getIntro() {
		return StringUtils.S2T(intro);
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public int getWordCount() {
		return wordCount;
	}
	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}
}
