/*
 * Binds a list of book beans into recycler cells, each showing a cover, the book name and an
 * optional completion badge. The cell layout is item_rec_book_list. A global reading setting
 * decides whether covers load from the network or stay on the default image. Taps are passed, with
 * the tapped view, position and book, to the listener given to the constructor.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.MBookBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.common.UnDoubleClickListener;
import com.galdatro.reader.model.MReadSettingModel;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class KRecBookListAdapter extends EasyRVAdapter<MBookBean> {
    private OnRvItemClickListener itemClickListener;
    public KRecBookListAdapter(Context context, List<MBookBean> mList, OnRvItemClickListener itemClickListener) {
        super(context, mList, R.layout.item_rec_book_list);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing, so the adapter can be built with a
        // null list and show nothing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final MBookBean item) {
        // When the global no-cover setting is on, no URL load happens and the default drawable is
        // shown. Otherwise default_cover acts as the placeholder for the rounded URL load.
        if (!MReadSettingModel.getInstance().isNoneCover()){
            holder.setRoundImageUrl(R.id.civ_rec_book_img, item.getCover(), R.drawable.default_cover);
        } else {
            holder.setImageResource(R.id.civ_rec_book_img, R.drawable.default_cover);
        }
        holder.setText(R.id.tv_rec_book_name, item.getBookName());
        // Taps go through UnDoubleClickListener, which filters quick repeated taps before
        // itemClickListener sees them. The holder, position and item are the ones captured at this
        // bind.
        holder.setOnItemViewClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });

        ImageView ivAlready = holder.getView(R.id.iv_cover_already) ;
        // If the lookup returns null, the badge step is skipped. A state of 1 shows the badge and
        // any other value hides it. Setting both cases also resets a recycled cell.
        if(ivAlready != null){
            if(item.getBookCompleteState() == 1){
                ivAlready.setVisibility(View.VISIBLE);
            } else {
                ivAlready.setVisibility(View.GONE);
            }
        }
    }
}
