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
                TextView tvRank = holder.getView(2131297507);
                ImageView ivAvatar = holder.getView(2131296737);
                if (KGiftsFansAdapter.this.mode == 1) {//模式1不显示排名
                    tvRank.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
                    params.setMarginStart(ScreenUtils.dpToPx(16));
                }
            }

            @Override
            public void setData(KGiftFansRankItemBean data) {
                int position = getAdapterPosition();
                TextView tvRank = holder.getView(2131297507);
                if (KGiftsFansAdapter.this.mode == 0){
                    setRankColor(position, tvRank);
                    applyMeHighlight(data.isMe());
                }
                holder.setText(2131297546, data.getName());
                holder.setText(2131297408, String.format(Locale.getDefault(), ExtraKeys.decode("", ""), data.getPresentCount()));
                holder.setImageUrl(2131296737, data.getAvatar(), 2131231066);
            }

            private void applyMeHighlight(boolean isMe) {
                if (isMe) {
                    holder.getItemView().setBackgroundResource(2131099835);
                    ((TextView) holder.getView(2131297546)).setTextColor(getContext().getResources().getColor(2131099832));
                    ((TextView) holder.getView(2131297408)).setTextColor(getContext().getResources().getColor(2131099832));
                } else {
                    holder.getItemView().setBackgroundResource(2131100596);
                    ((TextView) holder.getView(2131297546)).setTextColor(getContext().getResources().getColor(2131099701));
                    ((TextView) holder.getView(2131297408)).setTextColor(getContext().getResources().getColor(2131099701));
                }
            }

            private void setRankColor(int Position, TextView tvRank) {
                switch (Position) {
                    case 0:
                        tvRank.setTextColor(getContext().getResources().getColor(2131100638));
                        break;
                    case 1:
                        tvRank.setTextColor(getContext().getResources().getColor(2131099687));
                        break;
                    case 2:
                        tvRank.setTextColor(getContext().getResources().getColor(2131100639));
                        break;
                    default:
                        tvRank.setTextColor(getContext().getResources().getColor(2131099844));
                        break;
                }
                tvRank.setText(String.valueOf(Position + 1));

            }
        };
    }
}
