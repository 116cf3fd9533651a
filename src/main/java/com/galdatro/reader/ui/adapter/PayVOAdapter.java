/*
 * Lists payment methods in item_pay_vo rows, each with a name, a Glide-loaded icon and an optional
 * bonus-gold line. Two bonus counts are kept. mOrgData applies to the method whose ID is "GP",
 * ignoring case, and mMore applies to every other method. updateData only replaces both counts and
 * does not notify the adapter. Rows already bound keep their old bonus until the caller triggers a
 * rebind.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.galdatro.reader.R;
import com.galdatro.reader.bean.MPaymentVO;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class PayVOAdapter extends EasyRVAdapter<MPaymentVO.OBuyItem> {
    private OnRvItemClickListener itemClickListener;
    public PayVOAdapter(Context context, List<MPaymentVO.OBuyItem> mList, int moreGoldCount, int moreGoldOrgCount, OnRvItemClickListener itemClickListener) {
        super(context, mList, R.layout.item_pay_vo);
        this.itemClickListener = itemClickListener;
        // Field initializers run before the constructor body, so these assignments replace the 0
        // defaults declared below.
        this.mMore = moreGoldCount;
        this.mOrgData = moreGoldOrgCount;
    }

    public void updateData(int more, int orgData){
        this.mMore = more;
        this.mOrgData = orgData;
    }
    private int mMore = 0;
    private int mOrgData = 0;
    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final MPaymentVO.OBuyItem item) {
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getItemView(), position, item);
            }
        });
        TextView tvName = holder.getView(R.id.tv_pay_methodname);
        TextView tvGold = holder.getView(R.id.tv_pay_gold);
        ImageView imageView = holder.getView(R.id.iv_pay_method);
        tvName.setText(item.getName());
        // The icon URL is read from the item's iconUrl field and goes straight to display.
        display(mContext, item.iconUrl,imageView);

        int moreGoldCount = mMore;
        // getID must not return null here. The "GP" method takes mOrgData in place of mMore.
        if (item.getID().equalsIgnoreCase("GP")) {
           moreGoldCount = mOrgData;
        }
        // A count of zero or less hides the line. A positive count shows "+" followed by
        // v_free_golds formatted with that count, so a count of 50 puts 50 into the format's
        // placeholder.
        if (moreGoldCount > 0) {
            tvGold.setVisibility(View.VISIBLE);
            tvGold.setText("+" + String.format(mContext.getResources().getString(R.string.v_free_golds), moreGoldCount));
        } else  {
            tvGold.setVisibility(View.GONE);
        }

    }

    public static void display(Context context, String url, ImageView iv_banner) {
        // This sets a 300 ms transition with cross-fade enabled, so the drawable already in the
        // view fades out while the loaded one fades in.
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(300);
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory factory = builder.build();
        // The request is bound to the given context through Glide.with. No placeholder or error
        // drawable is set, so a failed load leaves no fallback image.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.transition(DrawableTransitionOptions.with(factory));
        requestBuilder.into(iv_banner);
    }
}
