/*
 * Binds book maps to the items of a home-page card shown in a RecyclerView through EasyRVAdapter.
 * Each item gets its title through StringUtils.S2T, a status icon when the book is finished, and
 * its cover image. A tap logs a click event for the card type and opens KBookDetailActivity for
 * the book's id. putData sets that card type separately from the list.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galdatro.reader.R;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.ui.activity.KBookDetailActivity;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;
import java.util.Map;

public class KHomeScrollAdapter extends EasyRVAdapter<Map<String, Object>> {

    /**
     * Set by putData; if it is never set, string concatenation puts "null" into the event name,
     * giving Card_null_Click.
     */
    String cardType;

    /**
     * The layout resource ids are handed straight to EasyRVAdapter.
     */
    public KHomeScrollAdapter(Context context, List<Map<String, Object>> mList, int... mLayoutResIds) {
        super(context, mList, mLayoutResIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, Map<String, Object> itemData) {
        holder.setText(R.id.tv_title, StringUtils.S2T((String) itemData.get("bookName")));
        Long bookId = KItemQuickAdapter.ObjectToLong(itemData, "bookId");
        long completeState = KItemQuickAdapter.ObjectToLong(itemData, "bookCompleteState");
        ImageView status = holder.getView(R.id.iv_status);
        if (status != null) {
            // Only bookCompleteState 1 shows the icon; 0 or any other value hides it.
            if (completeState == 1) {
                status.setVisibility(View.VISIBLE);
            } else {
                status.setVisibility(View.GONE);
            }
        }
        String cover = (String) itemData.get("cover");
        ImageView imageView = holder.getView(R.id.iv_cover);
        if (cover != null && imageView != null) {
            CoverHandle.display(mContext, cover, R.drawable.cover_placeholder, imageView);
        }
        final Long finalBookId = bookId;
        // Set again on every bind, so a reused holder opens the book it now shows.
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KEventUtils.logEvent("Card_" + cardType + "_Click");
                KBookDetailActivity.startActivity(mContext, finalBookId.toString());
            }
        });
    }

    /**
     * Stores only the card type and does not refresh the items.
     */
    public void putData(String cardType) {
        this.cardType = cardType;
    }

}
