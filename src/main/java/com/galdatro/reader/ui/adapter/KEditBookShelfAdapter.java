/*
 * Lets the user select books in a shelf edit list. The selected flag lives on each book object,
 * and both the checkbox and a tap on the row write it, so code that holds the same list reads the
 * choice from the items. Rows also show the title, the last-read chapter and either the cover or
 * the default image.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.model.MReadSettingModel;
import com.galdatro.reader.utils.FormatUtils;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KEditBookShelfAdapter extends RecyclerArrayAdapter<MRecBean$RecommendBooks> {
    public KEditBookShelfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MRecBean$RecommendBooks>(parent, R.layout.rv_item_edit_bookshelf) {

            @Override
            public void setData(MRecBean$RecommendBooks info) {
                super.setData(info);
                String updated = FormatUtils.getDescriptionTimeFromDateString(info.updated);
                if (!TextUtils.isEmpty(updated)) {
                    updated = FormatUtils.getDescriptionTimeFromDateString(info.updated) + ":";
                }
                String lastChapter = info.lastReadChapter;
                // A null or empty last chapter is replaced by the no-read-chapter string.
                if (lastChapter != null && !lastChapter.isEmpty()) {
                    holder.setText(R.id.tv_item_history_chapter, info.lastReadChapter);
                } else {
                    holder.setText(R.id.tv_item_history_chapter, mContext.getResources().getString(R.string.no_read_chapter));
                }

                holder.setText(R.id.tv_item_history_book_title, info.title);
                // When the no-cover setting is on, the default image is shown instead of loading
                // the book's cover.
                if (!MReadSettingModel.getInstance().isNoneCover()) {
                    holder.setRoundImageUrl(R.id.tv_item_history_book_icon, info.cover, R.drawable.cover_default);
                } else {
                    holder.setImageResource(R.id.tv_item_history_book_icon, R.drawable.cover_default);
                }

                final CheckBox ckBoxSelect = holder.getView(R.id.ckb_edit_shelf_chose_book);
                // The old listener is removed first. Otherwise, setting a recycled checkbox to
                // this book's state would fire the previous book's listener and overwrite that
                // book's flag.
                ckBoxSelect.setOnCheckedChangeListener(null);
                ckBoxSelect.setChecked(info.isSeleted);

                ckBoxSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        info.isSeleted = isChecked;
                    }
                });

                // A row tap flips the flag and copies it onto the checkbox. The checkbox listener
                // then writes the same value again, so the flag and the box stay in step.
                holder.getView(R.id.item_edit_shelf).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info.isSeleted = !info.isSeleted;
                        ckBoxSelect.setChecked(info.isSeleted);
                    }
                });
            }
        };
    }
}
