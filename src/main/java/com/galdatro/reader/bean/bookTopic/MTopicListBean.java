/*
 * Serializable holder pairing a topic list's cover string with its books. The getters return the
 * stored references, so changes made to the returned list show up in this bean.
 */
package com.galdatro.reader.bean.bookTopic;

import com.galdatro.reader.bean.MSubBookBean;

import java.io.Serializable;
import java.util.List;

public class MTopicListBean implements Serializable {

    private static final long serialVersionUID = -8455555371533450186L;
    private List<MSubBookBean> books;
    private String listCover;

    public String getListCover() {
        return this.listCover;
    }

    public void setListCover(String listCover) {
        this.listCover = listCover;
    }

    public List<MSubBookBean> getBooks() {
        return books;
    }

    public void setBooks(List<MSubBookBean> books) {
        this.books = books;
    }
}
