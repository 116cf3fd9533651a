/*
 * Callbacks for posting a comment: plain success, or an error code with a message.
 */
package com.galdatro.reader.network.contract;

/** 发表评论书籍评论内容 */
public interface IPostCommentContract$View extends ParentContract$SuperView {
     void onPostCommentSuccess();

     void onPostError(int code, String error);
}
