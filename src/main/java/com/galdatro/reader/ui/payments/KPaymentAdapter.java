/*
 * Renders each product in the nested payment grid with its coin count, price and optional gift
 * count. A tap reports the product and its position to the listener given at construction.
 */
package com.galdatro.reader.ui.payments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MProduct;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class KPaymentAdapter extends EasyRVAdapter<MProduct> {

    private OnRvItemClickListener itemClickListener;

    public KPaymentAdapter(Context context, List<MProduct> data, OnRvItemClickListener itemClickListener) {
        super(context, data, R.layout.item_payment);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, MProduct item) {

        // The click handler captures this bind's position and item, so a tap reports the product
        // shown when the holder was last bound.
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });

        TextView tvGift = holder.getView(R.id.tv_gp2);
        TextView tvPrice = holder.getView(R.id.tv_current);

        // Shows the coin count, a space, then the localized coin caption.
        holder.setText(R.id.tv_gps, item.getBidCount() + " " + mContext.getResources().getString(R.string.caption_b_coins));
        tvPrice.setText(item.getPriceGP());

        // Uses the product's total gifts rather than the coupon counts the recommended cards show.
        // A total of zero or less hides the gift label.
        if (item.getTotalGifts()> 0) {
            tvGift.setText(String.format(mContext.getResources().getString(R.string.button_add_d_coins), item.getTotalGifts()));
        }else{
            tvGift.setVisibility(View.GONE);
        }

    }
}
