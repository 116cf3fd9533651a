package com.galdatro.reader.bean.chartRank;

/**
 * One entry of a ranking; the ranking tab's view takes it and reads none of its members.
 */
public class MRankItemBean {
}
