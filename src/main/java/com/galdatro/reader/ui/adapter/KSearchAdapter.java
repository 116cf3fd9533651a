/*
 * Shows search results as rows with a rounded cover, a title, a category name, an intro and a
 * serial-state label. OnCreateViewHolder builds an anonymous holder on item_search_list. Its
 * setData fills every view each time an item is bound. The item list itself lives in the
 * RecyclerArrayAdapter base.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.search.MSearchBean;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KSearchAdapter extends RecyclerArrayAdapter<MSearchBean>{

    public KSearchAdapter(Context context){
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MSearchBean>(parent, R.layout.item_search_list){
            @Override
            public void setData(MSearchBean item){
                // The cover is always loaded from the URL here, with default_cover as the
                // fallback. The global no-cover setting is not checked, unlike the category and
                // topic lists.
                holder.setRoundImageUrl(R.id.civ_search_book_img, item.getCover(), R.drawable.default_cover);
                holder.setText(R.id.tv_category_name, item.getTitle());
                holder.setText(R.id.tv_category_cate, item.getCateName());
                holder.setText(R.id.tv_category_desc, item.getIntro());
                TextView stateTv = holder.getView(R.id.tv_book_state);
                // The label has three outcomes. State 0 gets the serialized text, background and
                // colour, and state 1 gets the finished ones. Any other value hides the label.
                // Each visible branch sets every property, so a recycled row never keeps the
                // previous item's styling.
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
