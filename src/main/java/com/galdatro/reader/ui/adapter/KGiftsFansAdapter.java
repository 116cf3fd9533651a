/*
 * Shows a gift ranking of fans, one row per KGiftFansRankItemBean, in one of two modes chosen by
 * setMode. In mode 0 each row gets a rank number colored by its list position, and the current
 * user's row is highlighted. In mode 1 the rank column is removed when the holder is built, and
 * the avatar gets a 16dp start margin. The mode is read when a holder is created and again on
 * every bind, so it should be set before the list creates its rows.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdatro.reader.bean.KGiftFansRankItemBean;
import com.galdatro.reader.R;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

import g2.ExtraKeys;

public class KGiftsFansAdapter extends RecyclerArrayAdapter<KGiftFansRankItemBean> {
    /**
     * Only setMode assigns this field and it starts at 0, so without a setMode call the rows show
     * ranks and highlighting.
     */
    private int mode;//0 显示排名并高亮自己 1 不显示排名

    public KGiftsFansAdapter(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<KGiftFansRankItemBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<KGiftFansRankItemBean>(parent, R.layout.item_gifts_fans) {
            {
                // The instance initializer runs once per holder, at creation. The mode 1 layout
                // change therefore stays with the holder when it is recycled for other rows.
                TextView tvRank = holder.getView(R.id.tv_rank);
                ImageView ivAvatar = holder.getView(R.id.iv_fans_avatar);
                if (KGiftsFansAdapter.this.mode == 1) {//模式1不显示排名
                    tvRank.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
                    params.setMarginStart(ScreenUtils.dpToPx(16));
                }
            }

            @Override
            public void setData(KGiftFansRankItemBean data) {
                // The rank comes from the row's adapter position, not from the data, so the items
                // are expected to be in rank order. For example, position 4 shows rank 5.
                int position = getAdapterPosition();
                TextView tvRank = holder.getView(R.id.tv_rank);
                if (KGiftsFansAdapter.this.mode == 0){
                    setRankColor(position, tvRank);
                    applyMeHighlight(data.isMe());
                }
                holder.setText(R.id.tv_fans_name, data.getName());
                // The present count is formatted with the device's default locale.
                holder.setText(R.id.tv_present_num, String.format(Locale.getDefault(), ExtraKeys.decode("", ""), data.getPresentCount()));
                holder.setImageUrl(R.id.iv_fans_avatar, data.getAvatar(), R.drawable.avatar_placeholder);
            }

            // Both branches set the background and both text colors, so a recycled row that once
            // showed the user's own entry does not keep the highlight.
            private void applyMeHighlight(boolean isMe) {
                if (isMe) {
                    holder.getItemView().setBackgroundResource(R.color.fans_item_bg_me);
                    ((TextView) holder.getView(R.id.tv_fans_name)).setTextColor(getContext().getResources().getColor(R.color.fans_text_me));
                    ((TextView) holder.getView(R.id.tv_present_num)).setTextColor(getContext().getResources().getColor(R.color.fans_text_me));
                } else {
                    holder.getItemView().setBackgroundResource(R.color.fans_item_bg_normal);
                    ((TextView) holder.getView(R.id.tv_fans_name)).setTextColor(getContext().getResources().getColor(R.color.fans_text_normal));
                    ((TextView) holder.getView(R.id.tv_present_num)).setTextColor(getContext().getResources().getColor(R.color.fans_text_normal));
                }
            }

            private void setRankColor(int Position, TextView tvRank) {
                // The first three positions each get their own color, and every later position
                // shares fans_rank_other. The displayed number is the position plus one.
                switch (Position) {
                    case 0:
                        tvRank.setTextColor(getContext().getResources().getColor(R.color.fans_rank_2));
                        break;
                    case 1:
                        tvRank.setTextColor(getContext().getResources().getColor(R.color.fans_rank_1));
                        break;
                    case 2:
                        tvRank.setTextColor(getContext().getResources().getColor(R.color.fans_rank_3));
                        break;
                    default:
                        tvRank.setTextColor(getContext().getResources().getColor(R.color.fans_rank_other));
                        break;
                }
                tvRank.setText(String.valueOf(Position + 1));

            }
        };
    }
}
