package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdatro.reader.bean.bookDetail.MAuthorBean;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import holder.BaseHolder;

import transform.CircleTransform;

public class KAuthorListAdapter extends RecyclerArrayAdapter<MAuthorBean> {

    public KAuthorListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BaseHolder<MAuthorBean>(parent, 2131493102) {
            @Override
            public void setData(MAuthorBean data, int position) {
                super.setData(data, position);
                String avatar = data.getAvatar();
                if (avatar == null || avatar.isEmpty()) {
                    viewHelper.setImageResource(2131296724, 2131231066);
                } else {
                    ImageView ivAvatar = (ImageView) viewHelper.findView(2131296724);
                    RequestOptions options = new RequestOptions().f0(new CircleTransform());
                    Glide
                            .with(context)
                            .load(data.getAvatar())
                            .S(context.getResources().getDrawable(2131231066))
                            .apply(options)
                            .into(ivAvatar);
                }

                viewHelper.setText(2131297340, data.getNickname());
                viewHelper.setText(2131297336, data.getFollowerCount() + " " + context.getResources().getString(2131886352));
            }
        };
    }
}
