/*
 * Binds HomeBook entries to item_series rows, showing each book's cover, name, category and intro,
 * with series_cover_placeholder passed as the cover's placeholder.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.homeData.HomeBook;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KSeriesListAdapter extends RecyclerArrayAdapter<HomeBook> {

    public KSeriesListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HomeBook>(parent, R.layout.item_series) {
            @Override
            public void setData(HomeBook data) {
                // super.setData runs first, and then every view is refilled on each bind, so
                // recycled rows always take the new book's values.
                super.setData(data);
                holder.setImageUrl(R.id.iv_series_cover, data.getCover(), R.drawable.series_cover_placeholder);
                holder.setText(R.id.tv_series_book_name, data.getBookName());
                holder.setText(R.id.tv_series_cate, data.getCateName());
                holder.setText(R.id.tv_series_intro, data.getIntro());
            }
        };
    }
}
