package com.galdatro.reader.bean.homeData;

import java.util.List;
import java.util.Map;

/**
 * One module row of a home tab. layout names the row type (banner, navi, c1, scroll, ...), code
 * opens its full list (GET /module2/{code}) when more is set, and each data entry is one cell
 * (book fields, or jump/title/code/url/icon for banners and navigation).
 */
public class MHomeModuleLayout {
    private String layout;
    private String title;
    private String code;
    private boolean more;
    private List<Map<String, Object>> data;

    public String getLayout() {
        return layout;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public boolean isMore() {
        return more;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }
}
