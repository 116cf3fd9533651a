/*
 * Payment list entry holding a single recommended product. KBuyQuickAdapter casts items of types 1
 * and 3 to this class to read that product.
 */
package com.galdatro.reader.ui.payments;

import com.galdatro.reader.bean.MRecProduct;

public class IBuyRecommendItem extends IBuyMultiItem {

    private MRecProduct pd;

    public IBuyRecommendItem() {
        super();
    }

    public void setProductValue(MRecProduct recProduct) { pd = recProduct; }

    public MRecProduct getProductValue(){ return pd;}

}
