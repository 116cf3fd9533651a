/*
 * Serializable summary of a recommended book. It holds ids, cover, name, author, score, tags,
 * category, view and word counts, plus a sample passage with the next chapter's id and title. Most
 * accessors are plain reads and writes. Two derived views add to these: getBookStringId turns the
 * numeric id into text, and isCompleteBook maps the completion code to a boolean.
 */
package com.galdatro.reader.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

public class MReBookBean implements Serializable{

	private static final long serialVersionUID = -2378705498552407400L;
	private long bookId;
	private String cover;
	private String bookName;


	/**
	 * View count kept as a long, while wordCount is an int.
	 */
	private long views;
	/**
	 * Id of the chapter after the sample; reads as 0 until set.
	 */
	private long sampleNextChapterId;
	private int wordCount;
	private String sampleNextChapterTitle;
	private String author;
	private String badge;
	private String sampleTitle;
	private String cateName;
	private String intro;
	/**
	 * Score held as text, not a number, so no numeric formatting is applied here.
	 */
	private String bookScore;
	private List<String> bookTags;
	private String sampleParagraph;
	/**
	 * 0：连载，1：完结
	 */
	private int bookCompleteState;
	
	public String getAuthor() {
		return author;
	}


	public String getBadge() {
		return badge;
	}

	
	public int getBookCompleteState() {
		return bookCompleteState;
	}

	public long getBookId() {
		return bookId;
	}

	public String getBookName() {
		return bookName;
	}



	public String getBookScore() {
		return bookScore;
	}

	/**
	 * Decimal text of bookId, built by string concatenation, e.g. 12345 gives "12345"; an unset id
	 * gives "0".
	 */
	public String getBookStringId() {
		return bookId + "";
	}

	/**
	 * Returns the stored tag list reference, or null if it was never set.
	 */
	public List<String> getBookTags() {
		return bookTags;
	}

	public String getCateName() {
		return cateName;
	}


	public String getCover() {
		return cover;
	}


	public String getIntro() {
		return intro;
	}

	/**
	 * True only for exactly 1. Any other code, such as 0, 2 or -1, gives false.
	 */
	public boolean isCompleteBook(){
		return bookCompleteState == 1;
	}
	
	public long getSampleNextChapterId() {
		return sampleNextChapterId;
	}


	public String getSampleNextChapterTitle() {
		return sampleNextChapterTitle;
	}


	public String getSampleParagraph() {
		return sampleParagraph;
	}


	public String getSampleTitle() {
		return sampleTitle;
	}


	public long getViews() {
		return views;
	}


	public int getWordCount() {
		return wordCount;
	}


	public void setAuthor(String author) {
		this.author = author;
	}


	public void setBadge(String badge) {
		this.badge = badge;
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


	public void setBookScore(String bookScore) {
		this.bookScore = bookScore;
	}


	public void setBookTags(List<String> bookTags) {
		this.bookTags = bookTags;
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


	public void setSampleNextChapterId(long sampleNextChapterId) {
		this.sampleNextChapterId = sampleNextChapterId;
	}


	public void setSampleNextChapterTitle(String sampleNextChapterTitle) {
		this.sampleNextChapterTitle = sampleNextChapterTitle;
	}


	public void setSampleParagraph(String sampleParagraph) {
		this.sampleParagraph = sampleParagraph;
	}




	public void setSampleTitle(String sampleTitle) {
		this.sampleTitle = sampleTitle;
	}


	public void setViews(long views) {
		this.views = views;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

}
