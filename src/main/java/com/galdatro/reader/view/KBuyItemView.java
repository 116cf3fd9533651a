/*
 * Compound view that inflates a product row layout into itself and binds its count, description,
 * price and mark views through ButterKnife. It also exposes the id of the product held in pd.
 */
package com.galdatro.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MProduct;

public class KBuyItemView extends RelativeLayout {

    @BindView(R.id.tv_product_count)
    TextView tv_product_count;
    @BindView(R.id.tv_product_des_item1)
    TextView tv_product_des_item1;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_product_mark)
    ImageView tv_product_mark;

    private MProduct pd;

    public KBuyItemView(Context context) {
        this(context, null);
    }

    public KBuyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KBuyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化相关布局
     *
     * @param context
     */
    private void initView(Context context) {

        // Passing this as the parent attaches the inflated layout as a child of this
        // RelativeLayout, so the bind call below can find the annotated views inside it.
        View.inflate(context, R.layout.item_gallery_view_item, this);

        ButterKnife.bind(this);
    }

    /**
     * Requires pd to hold a product, since the id is read straight from it.
     */
    public String getProductId() {
        return this.pd.getId();
    }
}
