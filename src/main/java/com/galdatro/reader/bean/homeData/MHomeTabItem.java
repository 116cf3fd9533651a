package com.galdatro.reader.bean.homeData;

/**
 * One home tab; code is the key of GET /home2/{tabCode}, select marks the tab shown first.
 */
public class MHomeTabItem {
    private String title;
    private String code;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public boolean getSelect() {
        return select;
    }
}
