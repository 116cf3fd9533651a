package com.galdatro.reader.bean.chapterDetail;

/**
 * The text of one chapter (GET /chapter_detail); encrypted content is AES-CBC text (Base64 or hex).
 */
public class MChapterDetail {
    private long id;
    private String content;
    private boolean encrypted;

    public String getStringId() {
        return id + "";
    }

    public String getContent() {
        return content;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
