/*
 * Shows past search keywords in a list view, one string per row in item_search_history_keyword.
 * Convert writes each keyword unchanged into the row's text view.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;

import com.galdatro.reader.R;
import com.galdatro.reader.view.easyadapter.abslistview.EasyLVAdapter;
import com.galdatro.reader.view.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class KSearchHistoryAdapter extends EasyLVAdapter<String> {

    public KSearchHistoryAdapter(Context context, List<String> mList) {
        super(context, mList, R.layout.item_search_history_keyword);
    }

    @Override
    public void convert(EasyLVHolder helper, int position, String item) {
        helper.setText(R.id.tv_search_history_name, item);
    }
}
