/*
 * Serializable single-chapter counterpart of MBatchOrderBean, holding chapter id and index,
 * consumeCount and the bid and coupon balances, without a size field.
 */
package com.galdatro.reader.bean.bookOrder;

import java.io.Serializable;

public class MChapterOrderBean implements Serializable {
	private static final long serialVersionUID = -8612008162165493773L;
	/**
	 * chapterId and chapterIndex are independent values; nothing here links them.
	 */
	private long chapterId ;
	private int bidBalance;
	private int couponBalance;
	private int chapterIndex;

	public int getChapterIndex() {
		return chapterIndex;
	}
	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}
	public long getChapterId() {
		return chapterId;
	}
	public void setChapterId(long chapterId) {
		this.chapterId = chapterId;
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
	/**
	 * Declared after the other accessors but serialized like any other field; it reads 0 when
	 * unset.
	 */
	private int consumeCount;
	public int getConsumeCount() {
		return consumeCount;
	}
	public void setConsumeCount(int consumeCount) {
		this.consumeCount = consumeCount;
	}

}
