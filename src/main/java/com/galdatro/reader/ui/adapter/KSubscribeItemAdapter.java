/*
 * Shows subscription purchase options as cards, with a name and a price, and keeps one card
 * highlighted. A tap stores the tapped position, rebinds every row so only that card has the
 * checked background, and then notifies the listener. A mark image is always shown on the second
 * card.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MIAPBuyBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class KSubscribeItemAdapter extends EasyRVAdapter<MIAPBuyBean> {
    private OnRvItemClickListener itemClickListener;
    /**
     * Index of the highlighted card. It starts at 1, so the second option is highlighted before
     * any tap. It changes only on a click, and if the list has fewer than two rows no card is
     * highlighted at first.
     */
    private int currentChecked = 1;
    public KSubscribeItemAdapter(Context context, List<MIAPBuyBean> mList, OnRvItemClickListener itemClickListener) {
        super(context, mList, R.layout.item_recharge_subscribe);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final MIAPBuyBean item) {
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentChecked = position;
                // A full rebind is needed so the previously checked card goes back to the normal
                // background. The listener is called after the highlight has moved.
                KSubscribeItemAdapter.this.notifyDataSetChanged();
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });
        holder.setText(R.id.tv_subscribe_day, item.getName());
        holder.setText(R.id.tv_subscribe_charge, item.getPrice());

        if(currentChecked == position){
            ((RelativeLayout)holder.getView(R.id.rl_subscribe_item)).setBackgroundResource(R.drawable.bg_subscribe_checked);
        } else {
            ((RelativeLayout)holder.getView(R.id.rl_subscribe_item)).setBackgroundResource(R.drawable.bg_subscribe_normal);
        }

        // The mark follows the fixed position 1, not currentChecked, so it stays on the second
        // card wherever the selection moves.
        if(position == 1){
            holder.getView(R.id.iv_subscribe_mark).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_subscribe_mark).setVisibility(View.GONE);
        }
    }
}
