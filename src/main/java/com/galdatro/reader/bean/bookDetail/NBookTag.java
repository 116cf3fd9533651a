package com.galdatro.reader.bean.bookDetail;

import java.io.Serializable;

/**
 * A tag shown on the book detail page.
 */
public class NBookTag implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;

    public String getTitle() {
        return title;
    }
}
