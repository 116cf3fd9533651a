/*
 * Renders the books of a category as rows in item_category_list. Each row shows a cover, the name,
 * the category, a formatted word count, an intro and a serial-state label. OnCreateViewHolder
 * creates an anonymous holder, and its setData runs on every bind to refill all views. Whether the
 * cover is fetched depends on the global MReadSettingModel no-cover flag. The flag is read on each
 * bind, so a change applies to rows as they are rebound.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.model.MReadSettingModel;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KSubCateAdapter extends RecyclerArrayAdapter<MSubBookBean> {

    public KSubCateAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MSubBookBean>(parent, R.layout.item_category_list){
            @Override
            public void setData(MSubBookBean item){
                // The base holder's own setData runs first, and then the fields below are written
                // over it.
                super.setData(item);
                // With the no-cover setting on, the default drawable is set directly and no
                // network load happens. Otherwise default_cover is the fallback for the rounded
                // URL image.
                if (!MReadSettingModel.getInstance().isNoneCover()){
                    holder.setRoundImageUrl(R.id.civ_category_book_img, item.getCover(), R.drawable.default_cover);
                } else {
                    holder.setImageResource(R.id.civ_category_book_img, R.drawable.default_cover);
                }
                holder.setText(R.id.tv_category_name, item.getBookName());
                holder.setText(R.id.tv_category_cate, item.getCateName());
                // The raw word count is passed through StringUtils.formatKMNumber with the adapter
                // context, not shown as a plain number.
                holder.setText(R.id.tv_category_words, StringUtils.formatKMNumber(item.getWordCount(), getContext()));
                holder.setText(R.id.tv_category_desc, item.getIntro());
                TextView stateTv = holder.getView(R.id.tv_book_state);
                // State 0 shows the serialized style and state 1 shows the finished style. Any
                // other state hides the label. Setting every property in both visible branches
                // stops a recycled row from keeping stale colours.
                if(item.getBookCompleteState() == 0){//连载中
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(mContext.getResources().getString(R.string.book_serialized));
                    stateTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_m_book_serialized));
                    stateTv.setTextColor(mContext.getResources().getColor(R.color.caret_color));
                } else if(item.getBookCompleteState() == 1){//已完结
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(mContext.getResources().getString(R.string.book_end));
                    stateTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_m_book_end));
                    stateTv.setTextColor(mContext.getResources().getColor(R.color.contentItem));
                } else {
                    stateTv.setVisibility(View.GONE);
                }
            }
        };
    }
}
