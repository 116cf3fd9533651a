package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galdatro.reader.bean.homeData.HomeBook;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KSeriesListAdapter extends RecyclerArrayAdapter<HomeBook> {

    public KSeriesListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HomeBook>(parent, 2131493092) {
            @Override
            public void setData(HomeBook data) {
                super.setData(data);
                holder.setImageUrl(2131296676, data.getCover(), 2131230945);
                holder.setText(2131297349, data.getBookName());
                holder.setText(2131297339, data.getCateName());
                holder.setText(2131297348, data.getIntro());
            }
        };
    }
}
