/*
 * Serializable result of a multi-chapter purchase holding the starting chapter id and index,
 * chapter count, consumed amount and the bid and coupon balances, with plain accessors and no
 * logic.
 */
package com.galdatro.reader.bean.bookOrder;

import java.io.Serializable;

/**
 * 连续阅读的章节对应
 */
public class MBatchOrderBean implements Serializable {

	private static final long serialVersionUID = -544486260581591656L;
	/**
	 * chapterId is the long identifier and chapterIndex a separate int position; nothing here
	 * relates them, and unset numbers read as 0.
	 */
	private long chapterId;
	private int size;
	private int bidBalance;
	private int couponBalance;
	private int chapterIndex;
	/**
	 * Kept apart from both balances; no arithmetic between them happens here.
	 */
	private int consumeCount;

	public long getChapterId() {
		return chapterId;
	}

	public void setChapterId(long chapterId) {
		this.chapterId = chapterId;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getBidBalance() {
		return bidBalance;
	}

	public void setBidBalance(int bidBalance) {
		this.bidBalance = bidBalance;
	}

	public int getCouponBalance() {
		return couponBalance;
	}

	public void setCouponBalance(int couponBalance) {
		this.couponBalance = couponBalance;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public int getConsumeCount() {
		return consumeCount;
	}

	public void setConsumeCount(int consumeCount) {
		this.consumeCount = consumeCount;
	}

}
