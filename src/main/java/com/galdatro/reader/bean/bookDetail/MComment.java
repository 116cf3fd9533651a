/*
 * Holds one book comment: its author's name and avatar, the text, score, time, like count and
 * whether the current user likes it. It is Serializable with a fixed serialVersionUID.
 */
package com.galdatro.reader.bean.bookDetail;

import java.io.Serializable;

/**
 * One book comment. bookScore is 2..10 (twice the stars), commentTimestamp epoch milliseconds,
 * iLike whether the current user likes it.
 */
public class MComment implements Serializable {
    private static final long serialVersionUID = 1L;
    private long commentId;
    private String userName;
    private String avatar;
    private String content;
    private int bookScore;
    private long commentTimestamp;
    private int likeCount;
    private boolean iLike;

    public long getCommentId() {
        return commentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getBookScore() {
        return bookScore;
    }

    public long getCommentTimestamp() {
        return commentTimestamp;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * likeCount and iLike are the only fields with setters, so a like toggle can update this
     * object in place; the two are set separately, and nothing here keeps them consistent.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean getILike() {
        return iLike;
    }

    public void setILike(boolean iLike) {
        this.iLike = iLike;
    }
}
