package com.galdatro.reader.bean;

/**
 * One row of the recharge or expired list (GET /recharge_list, /expire_list). resourceType 1 is coins, 2 coupons;
 * createTs is epoch milliseconds.
 */
public class MRechargeListBean {
    private int resourceType;
    private int count;
    private String from;
    private long createTs;

    public int getResourceType() {
        return resourceType;
    }

    public int getCount() {
        return count;
    }

    public String getFrom() {
        return from;
    }

    public long getCreateTs() {
        return createTs;
    }
}
