/*
 * Serializable description of one batch-purchase option: its starting chapter id and index,
 * chapter count, and original and discounted resource counts.
 */
package com.galdatro.reader.bean.bookOrder;

import java.io.Serializable;

public class MBatchItemConfig implements Serializable {
	private static final long serialVersionUID = -8716260813003784491L;

	private long chapterId;
	private int size; // 本接口章节数
	private int originResourceCount;
	/**
	 * Stored separately from originResourceCount; nothing here checks that the discounted count is
	 * lower.
	 */
	private int discountResourceCount;
	private int startIndex;

	public String getStringId() {
		// Decimal text of chapterId, e.g. 901 gives "901".
		return chapterId + "";
	}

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

	public int getOriginResourceCount() {
		return originResourceCount;
	}

	public void setOriginResourceCount(int originResourceCount) {
		this.originResourceCount = originResourceCount;
	}

	public int getDiscountResourceCount() {
		return discountResourceCount;
	}

	public void setDiscountResourceCount(int discountResourceCount) {
		this.discountResourceCount = discountResourceCount;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getLastPos() {
		// Position just after the batch: startIndex 10 with size 5 gives 15, covering 10 through
		// 14.
		return startIndex + size;
	}
}
