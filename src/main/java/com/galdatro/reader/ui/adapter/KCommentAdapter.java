/*
 * Binds book comments to rows that show the author name, a circular avatar, the text, the date, a
 * star rating and a like toggle. Tapping the like icon always reports the tap to the constructor's
 * listener first. Only for a logged-in user does it then flip the like flag and adjust the count
 * on the comment object itself, so a later rebind shows the same state. updateLikeState turns a
 * comment's flag and count into the icon, colour and text, both at bind time and after a toggle.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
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
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.math.BigDecimal;
import java.util.List;

public class KCommentAdapter extends EasyRVAdapter<MComment> {
    private OnRvItemClickListener itemClickListener;

    public KCommentAdapter(Context context, List<MComment> data, OnRvItemClickListener onItemClickListener) {
        super(context, data, R.layout.rv_item_comment);
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final MComment item) {
        holder.setText(R.id.tv_comments_item_name, item.getUserName());

        ImageView iv_comments_item_icon = holder.getView(R.id.iv_comments_item_icon);
        ImageView iv_comments_item_zan = holder.getView(R.id.iv_comments_item_zan);
        TextView iv_comments_item_zan_text_view = holder.getView(R.id.iv_comments_item_zan_text_view);
        RatingBar rb_comments_item_ratingbar = holder.getView(R.id.rb_comments_item_ratingbar);
        holder.setText(R.id.tv_comments_item_content, item.getContent());
        holder.setText(R.id.tv_comments_item_time, StringUtils.dateConvert(item.getCommentTimestamp(), "yyyy-MM-dd"));
        // The score goes through BigDecimal to a float and is halved for the rating bar, so a
        // score of 7 shows as 3.5 stars.
        BigDecimal bigDecimal = new BigDecimal(item.getBookScore());

        rb_comments_item_ratingbar.setRating(bigDecimal.floatValue() / 2f);

        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideCircleTransform());
        // Glide shows the default head image until the avatar loads, then crops the avatar to a
        // circle.
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(mContext.getResources().getDrawable(R.drawable.ic_user_head_img_default))
                .apply(requestOptions).into(iv_comments_item_icon);

        updateLikeState(item, iv_comments_item_zan, iv_comments_item_zan_text_view);
        iv_comments_item_zan.setOnClickListener(v -> {
            itemClickListener.onItemClick(holder.getItemView(), position, item);

            // A logged-out tap stops here, after the listener has been told, and leaves the like
            // state untouched.
            if (!UsersParamModel.getInstance().isLogin()) {
                return;
            }

            // The count moves one step toward the new state. Not liked with 3 becomes 4. Liked
            // with 1 becomes 0, which then shows as blank text.
            int count = item.getLikeCount();
            if (!item.getILike()) {
                count += 1;
            } else {
                count -= 1;
            }
            item.setLikeCount(count);
            if (count > 0) {
                iv_comments_item_zan_text_view.setText(count + "");
            } else {
                iv_comments_item_zan_text_view.setText("");
            }
            item.setILike(!item.getILike());
            updateLikeState(item, iv_comments_item_zan, iv_comments_item_zan_text_view);
        });

    }

    /**
     * Chooses the icon and text colour from the like flag. The count is shown only when it is
     * above zero, so zero or a negative count leaves the text empty.
     */
    private void updateLikeState(MComment mComment, ImageView likeView, TextView likeText) {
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
