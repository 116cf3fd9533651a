/*
 * Serializable purchase state for one chapter: its id and index, the previous chapter's id and
 * index, the reader's two balances, the discounted and original prices, and a VIP flag. Accessors
 * store and return fields as given, with two exceptions: isInvest compares the balance with the
 * discounted price, and getTextBalance formats both balances into one converted display string.
 */
package com.galdatro.reader.bean.chapterDetail;

import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;

//章节配置
public class MChapterConfig implements Serializable {
    private static final long serialVersionUID = 5439961656301786377L;
    private long chapterId;//章节 id
    private int bidBalance;// 书币
    private int couponBalance;//书豆
    private int consumeCount;//章节售价
    private int originConsumeCount;//原价
    private boolean vip;//vip免费章节
    private int chapterIndex;//章节 index
    private long lastChapterId;//上一章 id
    private int lastChapterIndex;//上一章 index

    public long geChapterId() {
        return this.chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Builds the decimal text of chapterId by string concatenation, so an id of 1024 gives "1024"
     * and a negative id keeps its minus sign.
     */
    public String getStringId() {
        return this.chapterId + "";
    }

    public void setBidBalance(int bidBalance) {
        this.bidBalance = bidBalance;
    }

    /**
     * 获取书币
     */
    public int getBidBalance() {
        return this.bidBalance;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    /**
     * 获取书豆
     */
    public int getCouponBalance() {
        return this.couponBalance;
    }

    public void setConsumeCount(int consumeCount) {
        this.consumeCount = consumeCount;
    }

    /**
     * 获取章节，折扣售价
     */
    public int getConsumeCount() {
        return this.consumeCount;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /**
     * 获取章节, 下标
     */
    public int getChapterIndex() {
        return this.chapterIndex;
    }

    /**
     * 书币是否足够解锁
     */
    public boolean isInvest() {
        // Only bidBalance is checked against the discounted consumeCount; couponBalance and the
        // original price are never used here. With a balance of 30, a price of 30 gives true and a
        // price of 31 gives false.
        return this.bidBalance >= this.consumeCount;
    }

    /**
     * 上一章 id
     */
    public void setLastChapterId(long lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public long getLastChapterId() {
        return this.lastChapterId;
    }

    /**
     * 上一章 index
     */
    public void setLastChapterIndex(int lastChapterIndex) {
        this.lastChapterIndex = lastChapterIndex;
    }

    public int getLastChapterIndex() {
        return this.lastChapterIndex;
    }

    public void setOriginConsumeCount(int originConsumeCount) {
        this.originConsumeCount = originConsumeCount;
    }

    /**
     * 获取售价，无折扣情况
     */
    public int getOriginConsumeCount() {
        return this.originConsumeCount;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean getVip() {
        return this.vip;
    }

    public String getTextBalance() {
        // The text is built before conversion, so balances of 120 and 5 yield 120书币(5书豆), which is
        // then passed to StringUtils.S2T.
        return StringUtils.S2T(this.bidBalance + "书币(" + this.couponBalance + "书豆)");
    }

}
