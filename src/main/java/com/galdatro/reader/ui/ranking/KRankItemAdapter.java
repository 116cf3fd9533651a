/*
 * Backs a ranked book list whose items are string-keyed maps: each row shows a halved score as a
 * star rating and a number, a cover image and three text fields, all read from its map.
 * Separately, createItemView builds a header of three slots that open the detail screen of the
 * first, second and third book, and bindTopThree fills those slots with covers and titles. The
 * header's click handlers index the list given to createItemView at the moment of the tap.
 */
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
import com.galdatro.reader.common.UnDoubleClickListener;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.ui.adapter.KItemQuickAdapter;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import g2.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

class KRankItemAdapter extends RecyclerArrayAdapter<Map<String, Object>> {

    public KRankItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<Map<String, Object>> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Map<String, Object>>(parent, R.layout.item_rank) {

            @Override
            public void setData(Map<String, Object> data) {
                super.setData(data);
                RatingBar ratingBar = holder.getView(R.id.rating_bar);
                TextView txtScore = holder.getView(R.id.txt_score);
                // Reading and parsing the score can throw ClassCastException if the value is not a
                // String, or NumberFormatException if it is not a number; either is logged and
                // binding goes on with the cover and text fields.
                try {
                    String score = (String) data.get(StringDecoder.decode("", ""));
                    // A missing or empty score hides both the bar and the number instead of
                    // showing zero.
                    if(TextUtils.isEmpty(score)) {
                        ratingBar.setVisibility(View.GONE);
                        txtScore.setVisibility(View.GONE);
                    }else{
                        ratingBar.setVisibility(View.VISIBLE);
                        txtScore.setVisibility(View.VISIBLE);

                        // The score is halved and rounded to one decimal place, half up: "9.5"
                        // gives 4.75, shown as 4.8, and "7" gives 3.5. The same float feeds both
                        // the rating bar and the label.
                        BigDecimal bigDecimal_1 = new BigDecimal(score);
                        BigDecimal bigDecimal_2 = new BigDecimal(2);
                        BigDecimal bigDecimal_divide = bigDecimal_1.divide(bigDecimal_2, 1, RoundingMode.HALF_UP);
                        float s = bigDecimal_divide.floatValue();
                        ratingBar.setRating(s);
                        txtScore.setText(String.valueOf(s));
                    }
                }catch (Exception ex){
                    LogUtils.e(ex.toString());
                }

                String cover = (String) data.get(StringDecoder.decode("", ""));
                holder.setImageUrl(R.id.img_cover,cover, R.drawable.cover_default);

                String created = (String) data.get(StringDecoder.decode("", ""));
                String updated = (String) data.get(StringDecoder.decode("", ""));
                String lasttime = (String) data.get(StringDecoder.decode("", ""));

                // The value held in created fills the author view, updated fills the tag view and
                // lasttime the last-time view, each after StringUtils.S2T.
                holder.setText(R.id.txt_author,StringUtils.S2T(created));
                holder.setText(R.id.txt_tag,StringUtils.S2T(updated));
                holder.setText(R.id.txt_last_time,StringUtils.S2T(lasttime));
            }
        };
    }

    /**
     * The list is captured by the click handlers and indexed only when a slot is tapped, so by
     * then it must hold an entry at the tapped slot's position; bindTopThree keeps slots past the
     * list's size invisible.
     */
    public View createItemView(ViewGroup parent, List<Map<String, Object>> list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_container, parent, false);
        View first = view.findViewById(R.id.first);
        View second = view.findViewById(R.id.second);
        View third = view.findViewById(R.id.third);
        first.setOnClickListener(new UnDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                Map<String, Object> stringMap = list.get(0);
                // The id is read from the map as a Long through KItemQuickAdapter.ObjectToLong and
                // passed to the detail screen as a string.
                Long id = KItemQuickAdapter.ObjectToLong(stringMap, StringDecoder.decode("", ""));
                KBookDetailActivity.startActivity(getContext(),id.toString());
            }
        });
        second.setOnClickListener(new UnDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                Map<String, Object> stringMap = list.get(1);
                Long id = KItemQuickAdapter.ObjectToLong(stringMap,StringDecoder.decode("", ""));
                KBookDetailActivity.startActivity(getContext(),id.toString());
            }
        });
        third.setOnClickListener(new UnDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                Map<String, Object> stringMap = list.get(2);
                Long id = KItemQuickAdapter.ObjectToLong(stringMap,StringDecoder.decode("", ""));
                KBookDetailActivity.startActivity(getContext(),id.toString());
            }
        });
        return view;
    }

    /**
     * Hides all three slots first, then shows one slot per entry up to three: a two-book list
     * shows first and second while third stays INVISIBLE, keeping its space in the layout rather
     * than collapsing as GONE would. Hiding first also clears slots left visible by a longer
     * earlier list.
     */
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
            CoverHandle.display(getContext(), (String) book.get(StringDecoder.decode("", "")), R.drawable.cover_default, ivFirstCover);
            tvFirstName.setText((String) book.get(StringDecoder.decode("", "")));
        }
        if (list.size() >= 2) {
            second.setVisibility(View.VISIBLE);
            ImageView ivSecondCover = view.findViewById(R.id.ivSecondCover);
            TextView tvSecondName = view.findViewById(R.id.tvSecondName);
            Map<String, Object> book = list.get(1);
            CoverHandle.display(getContext(), (String) book.get(StringDecoder.decode("", "")), R.drawable.cover_default, ivSecondCover);
            tvSecondName.setText((String) book.get(StringDecoder.decode("", "")));
        }
        if (list.size() >= 3) {
            third.setVisibility(View.VISIBLE);
            ImageView ivThirdCover = view.findViewById(R.id.ivThirdCover);
            TextView tvThirdName = view.findViewById(R.id.tvThirdName);
            Map<String, Object> book = list.get(2);
            CoverHandle.display(getContext(), (String) book.get(StringDecoder.decode("", "")), R.drawable.cover_default, ivThirdCover);
            tvThirdName.setText((String) book.get(StringDecoder.decode("", "")));
        }
    }
}
