package com.galdatro.reader.bean.chartRank;

/**
 * One ranking chart (GET /chart); type is its id in GET /chart/{rankingId}.
 */
public class MChartBean {
    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
