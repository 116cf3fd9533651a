/*
 * Serializable record of one welfare task: progress text, button label, task name, gift count,
 * completion state code, error code and a reading duration. The three text getters run their field
 * through StringUtils.S2T on every read. The other accessors and all setters move values
 * unchanged.
 */
package com.galdatro.reader.bean.wealCenter;

import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;

public class MWelfareBean implements Serializable {

    private static final long serialVersionUID = 5248749471483221656L;
    private String detail;//完成情况
    private String completeStateTitle; //领取按钮名称
    private int giftCount;//礼品数量
    private String title;//任务名称
    private int completeStateCode;//完成状态码
    private int code;//错误码
    /**
     * Stored as a long and returned raw; nothing here fixes its unit or converts it.
     */
    private long readTime;//时长

    public String getDetail() {
        // Conversion runs on each read and is not cached, so repeated calls repeat the work and
        // serialization writes the unconverted text.
        return StringUtils.S2T(this.detail);
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCompleteStateTitle() {
        return StringUtils.S2T(this.completeStateTitle);
    }

    public void setCompleteStateTitle(String completeStateTitle) {
        this.completeStateTitle = completeStateTitle;
    }

    public String getTitle() {
        return StringUtils.S2T(this.title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGiftCount() {
        return this.giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getCompleteStateCode() {
        return this.completeStateCode;
    }

    public void setCompleteStateCode(int completeStateCode) {
        this.completeStateCode = completeStateCode;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getReadTime() {
        return this.readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

}
