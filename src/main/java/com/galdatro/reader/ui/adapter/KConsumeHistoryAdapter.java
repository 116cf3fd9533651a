/*
 * Lists spending records. Each row shows a negative amount with a unit label, a source name and a
 * time stamp, all in one fixed text colour.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MConsumeListBean;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KConsumeHistoryAdapter extends RecyclerArrayAdapter<MConsumeListBean> {
    public KConsumeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MConsumeListBean>(parent, R.layout.rv_item_consume_history) {

            @Override
            public void setData(MConsumeListBean info) {
                super.setData(info);

                TextView tvHistoryCount = holder.getView(R.id.tv_item_consume_history_count);
                // The colour is set on every bind, so the row looks the same whatever it showed
                // before.
                tvHistoryCount.setTextColor(getContext().getResources().getColor(R.color.consume_history_text_color));
                // Resource type 1 adds the coins label and type 2 adds the coupon label. Any other
                // type shows the bare number. For example, a count of 30 with type 2 gives "-30 "
                // followed by the coupon string.
                if (info.getResourceType() == 1) {
                    tvHistoryCount.setText("-" + info.getCount() + " " + mContext.getResources().getString(R.string.rv_item_coins));
                } else if (info.getResourceType() == 2) {
                    tvHistoryCount.setText("-" + info.getCount() + " " + mContext.getResources().getString(R.string.rv_item_coupon));
                } else {
                    tvHistoryCount.setText("-" + info.getCount());
                }

                holder.setText(R.id.tv_item_consume_history_name, info.getFrom());
                // The timestamp is formatted as a date and time down to seconds.
                holder.setText(R.id.tv_item_consume_history_date, "" + StringUtils.dateConvert(info.getCreateTs(), "yyyy-MM-dd HH:mm:ss"));
            }
        };
    }
}
