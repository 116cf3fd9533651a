package com.galdatro.reader.bean;

/**
 * One row of the consume list (GET /consume_list): the same row as the recharge list's.
 */
public class MConsumeListBean extends MRechargeListBean {
}
