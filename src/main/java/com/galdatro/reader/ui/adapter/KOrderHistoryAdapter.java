/*
 * Shows recharge and reward history rows: an amount with a plus sign, its source text and its
 * formatted creation time.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MRechargeListBean;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KOrderHistoryAdapter extends RecyclerArrayAdapter<MRechargeListBean> {
    public KOrderHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Each created view gets an anonymous holder that binds its row from one
        // MRechargeListBean.
        return new BaseViewHolder<MRechargeListBean>(parent, R.layout.item_order_history) {
            @Override
            public void setData(MRechargeListBean data) {
                super.setData(data);

                TextView present_count = holder.getView(R.id.tv_present_count);
                // Resource type 1 appends the localized coins word and 2 the gifts word. Any other
                // type shows only the number, such as "+50".
                if (data.getResourceType() == 1) {
                    present_count.setText("+" + data.getCount() + " " + mContext.getResources().getString(R.string.mine_type_coins));
                } else if (data.getResourceType() == 2) {
                    present_count.setText("+" + data.getCount() + " " + mContext.getResources().getString(R.string.mine_type_gifts));
                } else {
                    present_count.setText("+" + data.getCount());
                }

                // The creation timestamp is rendered with the pattern year-month-day
                // hour:minute:second in 24-hour time.
                String day = StringUtils.dateConvert(data.getCreateTs(), "yyyy-MM-dd HH:mm:ss");

                holder.setText(R.id.tv_state, data.getFrom());
                holder.setText(R.id.tv_date, day);
            }
        };
    }
}
