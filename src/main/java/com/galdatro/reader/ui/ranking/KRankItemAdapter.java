package com.galdatro.reader.ui.ranking;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.ui.activity.KBookDetailActivity;
import com.galdatro.reader.ui.adapter.KItemQuickAdapter;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import d3.DateUtil;
import d3.LogUtil;

import g2.StringDecoder;

import j3.BaseHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import l2.OnViewClickListener;

import o2.ImageLoader;

class KRankItemAdapter extends RecyclerArrayAdapter<Map<String, Object>> {

    public KRankItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseHolder<Map<String, Object>> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseHolder<Map<String, Object>>(parent, R.layout.item_rank) {

            @Override
            public void bindData(Map<String, Object> data, int position) {
                super.bindData(data, position);
                RatingBar ratingBar = (RatingBar) helper.findView(R.id.rating_bar);
                TextView txtScore = (TextView) helper.findView(R.id.txt_score);
                try {
                    String score = (String) data.get(StringDecoder.decode("", ""));
                    if(TextUtils.isEmpty(score)) {
                        ratingBar.setVisibility(View.GONE);
                        txtScore.setVisibility(View.GONE);
                    }else{
                        ratingBar.setVisibility(View.VISIBLE);
                        txtScore.setVisibility(View.VISIBLE);

                        BigDecimal bigDecimal_1 = new BigDecimal(score);
                        BigDecimal bigDecimal_2 = new BigDecimal(2);
                        BigDecimal bigDecimal_divide = bigDecimal_1.divide(bigDecimal_2, 1, RoundingMode.HALF_UP);
                        float s = bigDecimal_divide.floatValue();
                        ratingBar.setRating(s);
                        txtScore.setText(String.valueOf(s));
                    }
                }catch (Exception ex){
                    LogUtil.e(ex.toString());
                }

                String cover = (String) data.get(StringDecoder.decode("", ""));
                helper.loadImage(R.id.img_cover,cover, R.drawable.cover_default);

                String created = (String) data.get(StringDecoder.decode("", ""));
                String updated = (String) data.get(StringDecoder.decode("", ""));
                String lasttime = (String) data.get(StringDecoder.decode("", ""));

                helper.setText(R.id.txt_author,DateUtil.format(created))
                        .setText(R.id.txt_tag,DateUtil.format(updated))
                        .setText(R.id.txt_last_time,DateUtil.format(lasttime));
            }
        };
    }

    public View createItemView(ViewGroup parent, List<Map<String, Object>> list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_container, parent, false);
        View first = view.findViewById(R.id.first);
        View second = view.findViewById(R.id.second);
        View third = view.findViewById(R.id.third);
        first.setOnClickListener(new OnViewClickListener(){
            @Override
            protected void onViewClick(View v) {
                Map<String, Object> stringMap = list.get(0);
                Long id = KItemQuickAdapter.getLong(stringMap, StringDecoder.decode("", ""));
                KBookDetailActivity.start(getContext(),id.toString());
            }
        });
        second.setOnClickListener(new OnViewClickListener(){
            @Override
            protected void onViewClick(View v) {
                Map<String, Object> stringMap = list.get(1);
                Long id = KItemQuickAdapter.getLong(stringMap,StringDecoder.decode("", ""));
                KBookDetailActivity.start(getContext(),id.toString());
            }
        });
        third.setOnClickListener(new OnViewClickListener(){
            @Override
            protected void onViewClick(View v) {
                Map<String, Object> stringMap = list.get(2);
                Long id = KItemQuickAdapter.getLong(stringMap,StringDecoder.decode("", ""));
                KBookDetailActivity.start(getContext(),id.toString());
            }
        });
        return view;
    }

    public void bindTopThree(View view, List<Map<String, Object>> list) {

        LinearLayout first = view.findViewById(R.id.first);
        LinearLayout second = view.findViewById(R.id.second);
        LinearLayout third = view.findViewById(R.id.third);

        first.setVisibility(View.INVISIBLE);
        second.setVisibility(View.INVISIBLE);
        third.setVisibility(View.INVISIBLE);

        if (list.size() >= 1) {
            first.setVisibility(View.VISIBLE);
            ImageView ivFirstCover = view.findViewById(R.id.ivFirstCover);
            TextView tvFirstName = view.findViewById(R.id.tvFirstName);
            Map<String, Object> book = list.get(0);
            ImageLoader.load(getContext(), (String) book.get(StringDecoder.decode("", "")), R.drawable.cover_default, ivFirstCover);
            tvFirstName.setText((String) book.get(StringDecoder.decode("", "")));
        }
        if (list.size() >= 2) {
            second.setVisibility(View.VISIBLE);
            ImageView ivSecondCover = view.findViewById(R.id.ivSecondCover);
            TextView tvSecondName = view.findViewById(R.id.tvSecondName);
            Map<String, Object> book = list.get(1);
            ImageLoader.load(getContext(), (String) book.get(StringDecoder.decode("", "")), R.drawable.cover_default, ivSecondCover);
            tvSecondName.setText((String) book.get(StringDecoder.decode("", "")));
        }
        if (list.size() >= 3) {
            third.setVisibility(View.VISIBLE);
            ImageView ivThirdCover = view.findViewById(R.id.ivThirdCover);
            TextView tvThirdName = view.findViewById(R.id.tvThirdName);
            Map<String, Object> book = list.get(2);
            ImageLoader.load(getContext(), (String) book.get(StringDecoder.decode("", "")), R.drawable.cover_default, ivThirdCover);
            tvThirdName.setText((String) book.get(StringDecoder.decode("", "")));
        }
    }
}
