package com.galdatro.reader.bean.bookDetail;

import java.util.List;

/**
 * One page of a book's comments (GET /comment/book_comment_list) and the total count.
 */
public class MCommentListBean {
    private int totalSize;
    private List<MComment> list;

    public int getTotalSize() {
        return totalSize;
    }

    public List<MComment> getList() {
        return list;
    }
}
