package com.galdatro.reader.bean.bookDetail;

import java.io.Serializable;

/**
 * One chapter of a book's catalogue (GET /book_table). payState -1 is locked, 1 paid; isDownload
 * is set on the device when the chapter file is cached.
 */
public class MChapterBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String title;
    private int order;
    private int payState;
    private boolean needLogin;
    public boolean isDownload;

    public String getStringId() {
        return id + "";
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
