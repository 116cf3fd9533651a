/*
 * Holds one subscription product of the ads config's vipList: a fixed productId, and a name and
 * price that setters can replace.
 */
package com.galdatro.reader.bean;

import java.io.Serializable;

/**
 * One subscription product of the ads config's vipList.
 */
public class MIAPBuyBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * productId has no setter, so it stays as loaded.
     */
    private String productId;
    private String name;
    private String price;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
