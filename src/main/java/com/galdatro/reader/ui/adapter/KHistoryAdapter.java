/*
 * Lists reading history. Each row shows the book's title, its last-read chapter, its update time,
 * and either the cover or the default image depending on the no-cover setting.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.model.MReadSettingModel;
import com.galdatro.reader.utils.NovelDateUtils;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KHistoryAdapter extends RecyclerArrayAdapter<MRecBean$RecommendBooks> {
    public KHistoryAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MRecBean$RecommendBooks>(parent, R.layout.rv_item_history) {

            @Override
            public void setData(MRecBean$RecommendBooks info) {
                super.setData(info);

                // Starts empty, so the date view is blank if the conversion below fails.
                String updated = "";
                try {
                    // info.updated goes to NovelDateUtils.formatTime with a minute-level pattern,
                    // and the result goes to StringUtils.dateConvert with the same pattern and the
                    // context. Any exception is printed and swallowed, so one bad date does not
                    // stop the row from binding.
                    updated = StringUtils.dateConvert(NovelDateUtils.formatTime("yyyy-MM-dd HH:mm", info.updated), "yyyy-MM-dd HH:mm", getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.setText(R.id.tv_item_history_book_title, info.title);
                // The chapter is shown as it is, with no fallback for a missing value.
                holder.setText(R.id.tv_item_history_chapter, info.lastReadChapter);
                holder.setText(R.id.tv_item_consume_history_date, updated);
                if (!MReadSettingModel.getInstance().isNoneCover()) {
                    holder.setRoundImageUrl(R.id.tv_item_history_book_icon, info.cover, R.drawable.cover_default);
                } else {
                    holder.setImageResource(R.id.tv_item_history_book_icon, R.drawable.cover_default);
                }
            }
        };
    }
}
