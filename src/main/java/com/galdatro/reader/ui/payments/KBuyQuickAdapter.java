/*
 * Binds the payment screen's list, choosing a layout by item type. Types 1 and 3 show one
 * recommended product, with type 3 adding a countdown; type 2 hosts a nested grid filled by
 * KPaymentAdapter. Clicks from the single cards and from the nested grid all reach the one
 * listener given at construction. Items bound as type 1 or 3 must be IBuyRecommendItem instances,
 * or the casts in convert throw ClassCastException.
 */
package com.galdatro.reader.ui.payments;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MProduct;
import com.galdatro.reader.bean.MRecProduct;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.view.countdownview.CountdownView;
import com.galdatro.reader.view.recyclerview.madapter.BaseMultiItemQuickAdapter;
import com.galdatro.reader.view.recyclerview.madapter.BaseViewHolder;

import java.util.List;

public class KBuyQuickAdapter extends BaseMultiItemQuickAdapter<IBuyMultiItem, BaseViewHolder> {

    /**
     * May be null; every click path checks it before forwarding.
     */
    private OnRvItemClickListener itemClickListener = null;

    public KBuyQuickAdapter(Context context, List<IBuyMultiItem> data, OnRvItemClickListener itemClickListener) {
        super(data);
        this.itemClickListener = itemClickListener;

        // Maps each item type to its layout. Type 2 is the default of IBuyMultiItem, so plain
        // items use the grid layout.
        addItemType(2, R.layout.adapter_payment_c2);
        addItemType(1, R.layout.adapter_payment_c1);
        addItemType(3, R.layout.adapter_payment_c1_b);
    }

    @Override
    protected void convert(BaseViewHolder helper, IBuyMultiItem item) {
        // Switches on the holder's view type, so the cast always matches the layout that was
        // inflated. A type with no case binds nothing.
        switch (helper.getItemViewType()) {
            case 1:  //推荐 1类型
                itemPayC1(helper, (IBuyRecommendItem)item);
                break;

            case 3:  //推荐 1 类型
                itemPayC1_B(helper, (IBuyRecommendItem)item);
                break;

            case 2:
                itemPayC2(helper, item, 2);
                break;
        }

    }

    /**
     * Same binding as itemPayC1, plus a countdown that disables the pay area when it ends.
     */
    private void itemPayC1_B(BaseViewHolder helper, IBuyRecommendItem item) {
        MRecProduct product = item.getProductValue();

        TextView tvGift = helper.getView(R.id.tv_gp2);
        TextView tvPrice = helper.getView(R.id.tv_current);
        TextView tvGift2 = helper.getView(R.id.tv_gp1);
        RelativeLayout rlPay = helper.getView(R.id.rl_click);
        CountdownView countdownView = helper.getView(R.id.coundownView);

        helper.setText(R.id.tv_gps, product.getBidCount() + " "+ mContext.getResources().getString(R.string.caption_b_coins));
        tvPrice.setText(product.getPriceGP());

        // Hidden when the count is zero or negative; otherwise the count is formatted into the
        // localized gift text.
        if (product.getCouponCount() > 0) {
            tvGift.setText(String.format(mContext.getResources().getString(R.string.button_add_d_coins), product.getCouponCount()));
        } else {
            tvGift.setVisibility(View.GONE);
        }

        if (product.getMoreCouponCount() > 0) {
            tvGift2.setText(String.format(mContext.getResources().getString(R.string.button_add_d_coins_double), product.getMoreCouponCount()));
        } else {
            tvGift2.setVisibility(View.GONE);
        }

        // Registered before start, so ending this countdown makes further taps on the pay area do
        // nothing.
        countdownView.setOnCountdownEndListener(cv -> {
            rlPay.setEnabled(false);
        });

        // A value of zero or less hides the countdown instead of starting it. Any error while
        // reading or starting it is printed and swallowed, so the click listener below is still
        // attached.
        try {
            long sec = product.getCountDownSeconds();
            if (sec > 0) {
                countdownView.start(sec);
                countdownView.setVisibility(View.VISIBLE);
            } else {
                countdownView.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Passes position 0, because a single card has no index inside its row; the listener
        // receives the product itself.
        rlPay.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(rlPay, 0, product);
        });


    }

    private void itemPayC1(BaseViewHolder helper, IBuyRecommendItem item) {
        MRecProduct product = item.getProductValue();

        TextView tvGift = helper.getView(R.id.tv_gp2);
        TextView tvPrice = helper.getView(R.id.tv_current);
        TextView tvGift2 = helper.getView(R.id.tv_gp1);
        RelativeLayout rlPay = helper.getView(R.id.rl_click);

        helper.setText(R.id.tv_gps, product.getBidCount() + " " + mContext.getResources().getString(R.string.caption_b_coins));
        tvPrice.setText(product.getPriceGP());

        if (product.getCouponCount() > 0) {
            tvGift.setText(String.format(mContext.getResources().getString(R.string.button_add_d_coins), product.getCouponCount()));
        } else {
            tvGift.setVisibility(View.GONE);
        }

        if (product.getMoreCouponCount() > 0) {
            tvGift2.setText(String.format(mContext.getResources().getString(R.string.button_add_d_coins_double), product.getMoreCouponCount()));
        } else {
            tvGift2.setVisibility(View.GONE);
        }

        rlPay.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(rlPay, 0, product);
        });

    }


    /**
     * Creates a new grid layout manager and a new KPaymentAdapter on every bind, with spanCount
     * columns (2 when called from convert). Products come from the item's value data, and clicks
     * go through MPayClickListener.
     */
    private void itemPayC2(BaseViewHolder helper, IBuyMultiItem item, int spanCount) {
        RecyclerView rvItemList = helper.getView(R.id.rv_layout);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        rvItemList.setLayoutManager(layoutManager);
        rvItemList.setAdapter(new KPaymentAdapter(mContext, item.getValueData(), new MPayClickListener()));
        rvItemList.setHasFixedSize(true);
    }

    /**
     * Relays grid clicks to the outer listener with the grid position, so callers get single-card
     * and grid clicks through one interface.
     */
    class MPayClickListener implements OnRvItemClickListener<MProduct> {
        @Override
        public void onItemClick(View view, int position, MProduct data) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(view, position, data);
        }
    }


}
