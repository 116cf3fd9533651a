/*
 * Binds daily check-in entries to list rows and passes row taps to the listener given to the
 * constructor. Each row is styled as one of three cases: today's unclaimed entry, an entry already
 * checked, or neither. A premium flag read from the shared UsersParamModel adds a tag icon, and
 * its image also depends on the checked state. All styling is set again on every bind, so a
 * recycled row never keeps another entry's colours.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.wealCenter.MCheckInBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class KCheckInAdapter extends EasyRVAdapter<MCheckInBean> {
    /**
     * Receives every row tap. It is supplied once, at construction.
     */
    private OnRvItemClickListener itemClickListener;

    public KCheckInAdapter(Context context, List<MCheckInBean> data, OnRvItemClickListener itemClickListener) {
        super(context, data, R.layout.recylerview_item_sign_in);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, MCheckInBean item) {
        ImageView gift = holder.getView(R.id.iv_check_in_gift);
        RelativeLayout container = holder.getView(R.id.rl_recylerview_item_sign_in);
        // Order matters here. An entry that is today and already checked fails this test and takes
        // the checked branch, so only an unclaimed today entry gets the yellow gift, the today
        // background and white count text. Each branch sets the icon, background and text colour
        // together.
        if (item.isToday() && !item.isHasCheck()) {
            gift.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_recylerview_item_gift_yellow));
            container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_recylerview_item_sign_in_today));
            TextView tv = holder.getView(R.id.item_check_in_gift_count);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (item.isHasCheck()) {
            gift.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_recylerview_item_gift_red));
            container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_recylerview_item_sign_in_yes));
            TextView tv = holder.getView(R.id.item_check_in_gift_count);
            tv.setTextColor(mContext.getResources().getColor(R.color.recylerview_item_sign_in_text_color_has_check));
        } else {
            gift.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_recylerview_item_gift_gray));
            container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_recylerview_item_sign_in_no));
            TextView tv = holder.getView(R.id.item_check_in_gift_count);
            tv.setTextColor(mContext.getResources().getColor(R.color.recylerview_item_sign_in_text_color_not_check));
        }
        // Concatenating with an empty string turns the gift count into text, so 5 becomes "5". The
        // day label puts the day count into a format string resource.
        holder.setText(R.id.item_check_in_gift_count, "" + item.getGiftCount());
        holder.setText(R.id.tv_recylerview_item_sign_in_day, String.format(mContext.getResources().getString(R.string.recylerview_item_sign_in_day), item.getDayCount()));
        // The listener captures this bind's position and item and hands back the holder's whole
        // item view.
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });
        ImageView ivGiftTag = holder.getView(R.id.iv_recylerview_item_sign_in_lv_gif);

        // Premium users see the tag on every row, with one image for checked entries and another
        // for the rest. For other users the tag is GONE, so it takes up no space.
        if (UsersParamModel.getInstance().isPremium()) {
            ivGiftTag.setVisibility(View.VISIBLE);
            if (item.isHasCheck()) {
                //签到，显示
                holder.getView(R.id.iv_recylerview_item_sign_in_lv_gif).setVisibility(View.VISIBLE);
                ivGiftTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_category_details_up));
            } else {
                holder.getView(R.id.iv_recylerview_item_sign_in_lv_gif).setVisibility(View.VISIBLE);
                ivGiftTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_category_details_vip));
            }
        } else {
            ivGiftTag.setVisibility(View.GONE);
        }
    }
}
