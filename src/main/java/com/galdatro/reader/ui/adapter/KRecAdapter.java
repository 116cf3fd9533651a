/*
 * Binds recommended books on the shelf list. Each row shows the title, either the last-read
 * chapter or an unread label, the cover or a placeholder, and a checkbox and refresh icon that are
 * shown only when the item's flags say so.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.model.MReadSettingModel;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KRecAdapter extends RecyclerArrayAdapter<MRecBean$RecommendBooks> {

    public KRecAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MRecBean$RecommendBooks>(parent, R.layout.item_rec_shelf) {

            @Override
            public void setData(MRecBean$RecommendBooks item) {
                super.setData(item);

                String unreadChapter = mContext.getResources().getString(R.string.string_un_read);
                // The unread label is shown, with the tv_book_stroke view visible, when
                // lastReadChapter is null, empty or already contains the localized unread text.
                // Otherwise the chapter is shown and that view hidden. Both branches set
                // visibility because holders are reused.
                if (item.lastReadChapter == null || item.lastReadChapter.isEmpty() || item.lastReadChapter.contains(unreadChapter)) {
                    holder.setText(R.id.tv_last_read_chapter_item_tab_shelf_recycler, unreadChapter);
                    holder.getView(R.id.tv_book_stroke_item_tab_shelf_recycler).setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.tv_last_read_chapter_item_tab_shelf_recycler, item.lastReadChapter);
                    holder.getView(R.id.tv_book_stroke_item_tab_shelf_recycler).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_book_name_item_tab_shelf_recycler, item.title);
                holder.setVisible(R.id.cb_book_item_tab_shelf_recycler, item.showCheckBox);

                // When the reading setting turns covers off, the placeholder drawable is set
                // directly instead of loading the item's cover URL.
                if (!MReadSettingModel.getInstance().isNoneCover()) {
                    holder.setRoundImageUrl(R.id.iv_cover_item_tab_shelf_recycler, item.cover, R.drawable.cover_placeholder);
                } else {
                    holder.setImageResource(R.id.iv_cover_item_tab_shelf_recycler, R.drawable.cover_placeholder);
                }

                // showRefresh toggles the refresh icon; setting GONE explicitly clears it on
                // reused holders.
                if (item.showRefresh) {
                    holder.getView(R.id.iv_refresh_item_tab_shelf_recycler).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_refresh_item_tab_shelf_recycler).setVisibility(View.GONE);
                }
            }
        };
    }


}
