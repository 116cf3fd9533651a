/*
 * Shows top-level categories as tiles in item_top_category_list, each with a title and an icon.
 * The icon is loaded through CoverHandle with index_bg as its default drawable. Each tap is
 * passed, with the holder's view, position and category, to the listener given at construction.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MCategoryBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class KTopCateListAdapter extends EasyRVAdapter<MCategoryBean> {
    private OnRvItemClickListener itemClickListener;

    public KTopCateListAdapter(Context context, List<MCategoryBean> mList, OnRvItemClickListener itemClickListener) {
        super(context, mList, R.layout.item_top_category_list);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final MCategoryBean item) {
        holder.setText(R.id.tv_top_category_name, item.getTitle());

        ImageView iv = holder.getView(R.id.iv_category_img);
        // White is set as the view's background, so it shows behind whatever CoverHandle.display
        // draws into the view.
        iv.setBackgroundColor(Color.WHITE);
        // The icon URL comes straight from the bean, and index_bg is passed as the default
        // resource.
        CoverHandle.display(mContext, item.getIcon(), R.drawable.index_bg,iv);
        // This is a plain OnClickListener with no debounce, so every tap, including rapid repeats,
        // reaches the listener.
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemClickListener.onItemClick(holder.getItemView(), position, item);

            }
        });
    }

}
