/*
 * Serializable record of one new-user gift task: progress text, button label, task name, gift
 * count, completion state code and an error code. The three text getters pass their field through
 * StringUtils.S2T on every call. The number accessors and all setters store and return values as
 * given.
 */
package com.galdatro.reader.bean.newUser;

import com.galdatro.reader.utils.StringUtils;

import java.io.Serializable;

//领取新人礼信息
public class MNewUserBean implements Serializable {
    private static final long serialVersionUID = -4934516244108544347L;
    private String detail;//完成情况
    private String completeStateTitle; //领取按钮名称
    private int giftCount;//礼品数量
    private String title;//任务名称
    private int completeStateCode;//完成状态码
    private int code;//错误码

    public String getDetail() {
        // Converting on read rather than in the setter keeps the field exactly as received, so
        // serializing this bean writes the unconverted text.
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

}
