package com.galdatro.reader.bean.bookOrder;

import java.io.Serializable;

/**
 * One batch-unlock choice: how many chapters, and the discount shown on its tile (8 or 8.5 for
 * a 20% or 15% reduction).
 */
public class MBatchConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private int size;
    private boolean showDiscount;
    private float discount;

    public int getSize() {
        return size;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public boolean isIntDiscount() {
        return discount == (int) discount;
    }

    public int getDiscount() {
        return (int) discount;
    }

    public float getFDiscount() {
        return discount;
    }
}
