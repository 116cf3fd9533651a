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
        return new BaseViewHolder<MAuthorBean>(parent, 2131493102) {
            @Override
            public void setData(MAuthorBean data) {
                super.setData(data);
                String avatar = data.getAvatar();
                if (avatar == null || avatar.isEmpty()) {
                    holder.setImageResource(2131296724, 2131231066);
                } else {
                    ImageView ivAvatar = holder.getView(2131296724);
                    RequestOptions options = new RequestOptions().transform(new GlideCircleTransform());
                    Glide
                            .with(getContext())
                            .load(data.getAvatar())
                            .placeholder(getContext().getResources().getDrawable(2131231066))
                            .apply(options)
                            .into(ivAvatar);
                }

                holder.setText(2131297340, data.getNickname());
                holder.setText(2131297336, data.getFollowerCount() + " " + getContext().getResources().getString(R.string.follower));
            }
        };
    }
}
