/*
 * Shows a topic page as one list: a banner header followed by book rows. getViewType returns 0 for
 * position 0 and 1 for every other position. OnCreateViewHolder uses that type to pick the header
 * layout or the book-row layout. Each holder's setData then fills its views on bind. The header
 * reads its image from the cover of the bean at index 0. The first element of the list is
 * therefore header data, and the books start at index 1.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.model.MReadSettingModel;
import com.galdatro.reader.utils.FormatUtils;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KTopicListAdapter extends RecyclerArrayAdapter<MSubBookBean> {

    public KTopicListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 builds the header. It shows the item's cover as a plain, unrounded image
        // with subject_bg as the placeholder. The no-cover setting is not checked here.
        if (viewType == 0) {//添加header布局
            return new BaseViewHolder<MSubBookBean>(parent, R.layout.item_subject_header) {
                @Override
                public void setData(MSubBookBean item) {
                    super.setData(item);
                    holder.setImageUrl(R.id.iv_subject_header, item.getCover(), R.mipmap.subject_bg);
                }
            };
        }
        // Every type other than 0 gets the same book row as the category list.
        return new BaseViewHolder<MSubBookBean>(parent, R.layout.item_category_list) {
            @Override
            public void setData(MSubBookBean item) {
                super.setData(item);
                // The no-cover setting is read on each bind. When it is on, default_cover is shown
                // directly and no URL load happens.
                if (!MReadSettingModel.getInstance().isNoneCover()){
                    holder.setRoundImageUrl(R.id.civ_category_book_img, item.getCover(), R.drawable.default_cover);
                } else {
                    holder.setImageResource(R.id.civ_category_book_img, R.drawable.default_cover);
                }
                holder.setText(R.id.tv_category_name, item.getBookName());
                holder.setText(R.id.tv_category_cate, item.getCateName());
                // Unlike the category list, the word count is formatted here with
                // FormatUtils.formatWordCount.
                holder.setText(R.id.tv_category_words, FormatUtils.formatWordCount(item.getWordCount(), mContext));
                holder.setText(R.id.tv_category_desc, item.getIntro());
                TextView stateTv = holder.getView(R.id.tv_book_state);
                // State 0 shows the serialized label and state 1 shows the finished label. Any
                // other value hides the label. Each branch sets all properties, so recycled rows
                // are fully overwritten.
                if (item.getBookCompleteState() == 0) {//连载中
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(mContext.getResources().getString(R.string.book_serialized));
                    stateTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_m_book_serialized));
                    stateTv.setTextColor(mContext.getResources().getColor(R.color.caret_color));
                } else if (item.getBookCompleteState() == 1) {//已完结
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

    @Override
    public int getViewType(int position) {
        // Whatever bean sits at index 0 is drawn as the header. An empty list therefore has no
        // header either.
        if (position == 0) {
            return 0;
        }
        return 1;
    }
}
