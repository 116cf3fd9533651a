/*
 * Shows comments in a RecyclerArrayAdapter list. Each row is built in an anonymous view holder
 * whose setData fills the name, avatar, rating, text, date and a like toggle. A like tap reports
 * to the listener set through setOnRvItemClickListener. Then, for a logged-in user only, it
 * changes the comment's count and flag in place and redraws the row through the adapter's public
 * updateLikeState. The holder code reads resources and starts Glide loads through the context
 * stored in this adapter.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.MComment;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.easyadapter.glide.GlideCircleTransform;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.math.BigDecimal;

public class KCommentListAdapter extends RecyclerArrayAdapter<MComment> {
    /**
     * Set from the constructor argument and used for resources and Glide on every bind.
     */
    protected Context mContext;

    /**
     * Has no default value. setOnRvItemClickListener must run before any like icon is tapped,
     * because the tap calls this listener without a check.
     */
    private OnRvItemClickListener itemClickListener;

    public KCommentListAdapter(Context context) {
        super(context);
        mContext = context;

    }

    public void setOnRvItemClickListener(OnRvItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder inflates rv_item_comment and sets all of its views in setData, so a recycled
        // row takes on the new comment fully.
        return new BaseViewHolder<MComment>(parent, R.layout.rv_item_comment) {

            @Override
            public void setData(final MComment comment) {
                super.setData(comment);
                holder.setText(R.id.tv_comments_item_name, comment.getUserName());

                final ImageView iv_comments_item_icon = this.holder.getView(R.id.iv_comments_item_icon);
                final ImageView iv_comments_item_zan = this.holder.getView(R.id.iv_comments_item_zan);
                final TextView iv_comments_item_zan_text_view = this.holder.getView(R.id.iv_comments_item_zan_text_view);
                RatingBar rb_comments_item_ratingbar = holder.getView(R.id.rb_comments_item_ratingbar);
                BigDecimal bigDecimal = new BigDecimal(comment.getBookScore());
                // The score is halved for the rating bar, so 9 becomes 4.5 stars.
                rb_comments_item_ratingbar.setRating(bigDecimal.floatValue() / 2f);
                this.holder.setText(R.id.tv_comments_item_content, comment.getContent());
                this.holder.setText(R.id.tv_comments_item_time, StringUtils.dateConvert(comment.getCommentTimestamp(), "yyyy-MM-dd"));

                RequestOptions requestOptions = new RequestOptions()
                        .transform(new GlideCircleTransform());
                Glide.with(mContext)
                        .load(comment.getAvatar())
                        .placeholder(mContext.getResources().getDrawable(R.drawable.ic_user_head_img_default))
                        .apply(requestOptions).into(iv_comments_item_icon);

                updateLikeState(comment, iv_comments_item_zan, iv_comments_item_zan_text_view);
                iv_comments_item_zan.setOnClickListener(v -> {
                    // The position reported here is always 0, not the row's place in the list.
                    itemClickListener.onItemClick(holder.getItemView(), 0, comment);

                    if (!UsersParamModel.getInstance().isLogin()) {
                        return;
                    }

                    // The count moves one step toward the new state. Not liked with 0 becomes 1
                    // and shows "1". Liked with 1 becomes 0 and the text is cleared.
                    int count = comment.getLikeCount();
                    if (!comment.getILike()) {
                        count += 1;
                    } else {
                        count -= 1;
                    }
                    comment.setLikeCount(count);
                    if (count > 0) {
                        iv_comments_item_zan_text_view.setText(count + "");
                    } else {
                        iv_comments_item_zan_text_view.setText("");
                    }
                    comment.setILike(!comment.getILike());
                    // The adapter qualifier makes the call reach this adapter's method from inside
                    // the anonymous holder. It redraws the icon, colour and count after the flag
                    // flips.
                    KCommentListAdapter.this.updateLikeState(comment, iv_comments_item_zan, iv_comments_item_zan_text_view);
                });

            }
        };
    }


    /**
     * Picks the icon and colour from the like flag. A count of zero or less is hidden by setting
     * empty text.
     */
    public void updateLikeState(MComment mComment, ImageView likeView, TextView likeText) {
        if (!mComment.getILike()) {
            likeView.setImageResource(R.drawable.ic_comments_item_zan);
            likeText.setTextColor(mContext.getResources().getColor(R.color.comments_item_zan_text_color_normal));
        } else {
            likeView.setImageResource(R.drawable.ic_comments_item_zan_selected);
            likeText.setTextColor(mContext.getResources().getColor(R.color.comments_item_zan_text_color_like));
        }
        int count = mComment.getLikeCount();
        if (count > 0) {
            likeText.setText(count + "");
        } else {
            likeText.setText("");
        }
    }
}
