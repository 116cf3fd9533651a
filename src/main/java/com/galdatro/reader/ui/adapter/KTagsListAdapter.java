/*
 * Lists book tags as text cells in item_tag_list_rv. Taps are debounced and then passed, with the
 * holder's view, position and tag, to the listener given to the constructor.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.NBookTag;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.common.UnDoubleClickListener;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class KTagsListAdapter extends EasyRVAdapter<NBookTag> {
    private OnRvItemClickListener itemClickListener;

    public KTagsListAdapter(Context context, List<NBookTag> mList, OnRvItemClickListener itemClickListener) {
        super(context, mList, R.layout.item_tag_list_rv);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final NBookTag item) {
        holder.setText(R.id.tv_tag_name, item.getTitle());
        // UnDoubleClickListener drops quick repeated taps. The position and tag captured at this
        // bind are what reach itemClickListener, so the listener gets the cell's data as of its
        // last bind.
        holder.setOnItemViewClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });
    }
}
