/*
 * Shows a list of tag strings: each one is passed through StringUtils.S2T into the label_name text
 * of an item_home_tag view. KHomeGridAdapter uses it for up to three tags per book.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;

import com.galdatro.reader.R;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class KHomeTagsAdapter extends EasyRVAdapter<String> {


    public KHomeTagsAdapter(Context context, List<String> list) {
        super(context, list,R.layout.item_home_tag);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no items are shown and nothing is indexed.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, String title) {
        holder.setText(R.id.label_name, StringUtils.S2T(title));
    }
}
