package com.galdatro.reader.bean;

import java.util.List;

/**
 * Payment channels offered beside Google Play (the "p" of GET /product_list). firstV asks for the
 * channel chooser before an order.
 */
public class MPaymentVO {
    public List<OBuyItem> i;
    public boolean firstV;

    public static class OBuyItem {
        private String id;
        private String name;
        public String url;
        public String iconUrl;

        public String getID() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
