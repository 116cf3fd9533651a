/*
 * Read-only holder of one category from GET /category: numeric id, title and icon.
 */
package com.galdatro.reader.bean;

/**
 * One top-level category (GET /category).
 */
public class MCategoryBean {
    private long id;
    private String title;
    private String icon;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
