/*
 * Renders a list of MAuthorBean entries as rows inflated from item_author; each bind fills the
 * avatar, the nickname and the follower count from the entry.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.MAuthorBean;
import com.galdatro.reader.view.easyadapter.glide.GlideCircleTransform;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class KAuthorListAdapter extends RecyclerArrayAdapter<MAuthorBean> {

    public KAuthorListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MAuthorBean>(parent, R.layout.item_author) {
            @Override
            public void setData(MAuthorBean data) {
                super.setData(data);
                String avatar = data.getAvatar();
                // A null or empty avatar sets the placeholder directly and starts no image
                // request. Otherwise Glide shows the same placeholder until the image arrives,
                // then crops it to a circle with GlideCircleTransform.
                if (avatar == null || avatar.isEmpty()) {
                    holder.setImageResource(R.id.iv_author_avatar, R.drawable.avatar_placeholder);
                } else {
                    ImageView ivAvatar = holder.getView(R.id.iv_author_avatar);
                    RequestOptions options = new RequestOptions().transform(new GlideCircleTransform());
                    Glide
                            .with(getContext())
                            .load(data.getAvatar())
                            .placeholder(getContext().getResources().getDrawable(R.drawable.avatar_placeholder))
                            .apply(options)
                            .into(ivAvatar);
                }

                holder.setText(R.id.tv_author_name, data.getNickname());
                // The count and the label are joined with a single space, so a follower count of
                // 120 shows as 120, a space, then the follower string resource.
                holder.setText(R.id.tv_follower_count, data.getFollowerCount() + " " + getContext().getResources().getString(R.string.follower));
            }
        };
    }
}
