package com.galdatro.reader.bean;

import java.util.List;

/**
 * Answer of GET /product_list: the coin products, the recommended ones and the payment channels.
 */
public class MProductsBean {
    private List<MProduct> dProduct;
    private List<MRecProduct> recProduct;
    private MPaymentVO p;

    public List<MProduct> getDProduct() {
        return dProduct;
    }

    public List<MRecProduct> getRecProduct() {
        return recProduct;
    }

    public MPaymentVO getP() {
        return p;
    }
}
