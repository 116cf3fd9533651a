/*
 * Lists expired balance records in the same row layout as spending history. Each row shows the
 * amount after a minus sign and a space, then the unit label, the source and the time.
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

/**
 * 过期记录
 */
public class KExpireHistoryAdapter extends RecyclerArrayAdapter<MRechargeListBean> {
    public KExpireHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MRechargeListBean>(parent, R.layout.rv_item_consume_history) {

            @Override
            public void setData(MRechargeListBean info) {
                super.setData(info);

                TextView tvHistoryCount = holder.getView(R.id.tv_item_consume_history_count);
                // Type 1 appends the coins label, type 2 the coupon label, and any other type
                // shows the number alone. For example, a count of 20 with type 1 reads "- 20 "
                // plus the coins string.
                if (info.getResourceType() == 1) {
                    tvHistoryCount.setText("- " + info.getCount() + " " + mContext.getResources().getString(R.string.rv_item_coins));
                } else if (info.getResourceType() == 2) {
                    tvHistoryCount.setText("- " + info.getCount() + " " + mContext.getResources().getString(R.string.rv_item_coupon));
                } else {
                    tvHistoryCount.setText("- " + info.getCount());
                }
                // The time stamp is formatted to seconds before it is written next to the source
                // name.
                String date = StringUtils.dateConvert(info.getCreateTs(), "yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.tv_item_consume_history_name, info.getFrom());
                holder.setText(R.id.tv_item_consume_history_date, date);
            }
        };
    }
}
