/*
 * Supplies search-suggestion rows. Each string in the list given to the constructor fills the one
 * text view of the item_search_tips layout, through convert.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;

import com.galdatro.reader.R;
import com.galdatro.reader.view.easyadapter.abslistview.EasyLVAdapter;
import com.galdatro.reader.view.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class KAutoCompleteAdapter extends EasyLVAdapter<String> {

    public KAutoCompleteAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_search_tips);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, String item) {
        holder.setText(R.id.search_tip_item_tv, item);
    }

}
