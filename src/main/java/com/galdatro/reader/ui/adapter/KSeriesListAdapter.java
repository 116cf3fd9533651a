package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galdatro.reader.bean.homeData.HomeBook;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import holder.BaseHolder;

public class KSeriesListAdapter extends RecyclerArrayAdapter<HomeBook> {

    public KSeriesListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BaseHolder<HomeBook>(parent, 2131493092) {
            @Override
            public void setData(HomeBook data, int position) {
                super.setData(data, position);
                viewHelper.loadCoverImage(2131296676, data.getCover(), 2131230945);
                viewHelper.setText(2131297349, data.getBookName())
                        .setText(2131297339, data.getCateName())
                        .setText(2131297348, data.getIntro());
            }
        };
    }
}
