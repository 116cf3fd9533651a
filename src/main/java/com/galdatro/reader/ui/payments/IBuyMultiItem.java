/*
 * Payment list entity that carries a product list. Its item type starts at 2, which
 * KBuyQuickAdapter renders as a nested two-column product grid.
 */
package com.galdatro.reader.ui.payments;

import com.galdatro.reader.bean.MProduct;
import com.galdatro.reader.bean.homeData.IMultiItemEntity;

import java.util.List;

public class IBuyMultiItem implements IMultiItemEntity {

    private List<MProduct> mBeanList;
    private int spanSize = 1;
    /**
     * Protected so subclasses can read it. A subclass item left at 2 is bound as a grid from
     * getValueData, not cast to IBuyRecommendItem.
     */
    protected int itemType = 2;

    public IBuyMultiItem() { }

    public int getSpanSize() {
        return spanSize;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setValueData(List<MProduct> beanList) { mBeanList = beanList; }

    public List<MProduct> getValueData(){ return mBeanList;}

}
