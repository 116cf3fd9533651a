package com.galdatro.reader.bean.homeData;

import java.util.List;

/**
 * The home page header (GET /home2): one tab per item.
 */
public class MHomeHeaderLayout {
    private List<MHomeTabItem> tabs;

    public List<MHomeTabItem> getTabs() {
        return tabs;
    }
}
