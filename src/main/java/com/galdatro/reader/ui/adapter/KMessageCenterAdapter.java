/*
 * Lists message-center entries in three row styles: plain text, text with a small cover, and text
 * with a wide image. getViewType picks the style from each item's layout string, and
 * OnCreateViewHolder maps that number to a holder class. The cover and image holders extend the
 * text holder, so every row first gets its time, title, subtitle and read state from
 * TextMessageHolder.setData and then adds its own picture. A null layoutData leaves the texts
 * empty and the picture on a placeholder or blank.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.just.agentweb.R;
import com.galdatro.reader.bean.messageCenter.KLayoutDataBean;
import com.galdatro.reader.bean.messageCenter.KMessageListItemBean;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.recyclerview.adapter.BaseViewHolder;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import g2.ExtraKeys;

import o2.ImageLoader;

public class KMessageCenterAdapter extends RecyclerArrayAdapter<KMessageListItemBean> {
    /**
     * These numbers pass only between getViewType and OnCreateViewHolder. Any value not matched in
     * the switch falls back to the text holder.
     */
    private final int viewTypeText = 0, viewTypeCover = 1, viewTypeImage = 2;

    public KMessageCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<KMessageListItemBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case viewTypeCover:
                return new CoverMessageHolder(parent);
            case viewTypeImage:
                return new ImageMessageHolder(parent);
            default:
                return new TextMessageHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        // Two specific layout strings select the cover row and the image row; any other string
        // gives a text row.
        String layout = getItem(position).getLayout();
        if (layout.equals(ExtraKeys.decode("", ""))) {
            return viewTypeCover;
        } else if (layout.equals(ExtraKeys.decode("", ""))) {
            return viewTypeImage;
        }
        return viewTypeText;
    }

    /**
     * The two-argument constructor lets the subclasses inflate their own layouts while this
     * setData fills the shared time, title and subtitle ids.
     */
    private static class TextMessageHolder extends BaseViewHolder<KMessageListItemBean> {
        public TextMessageHolder(ViewGroup parent) {
            this(parent, R.layout.item_message_text);
        }

        public TextMessageHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void setData(KMessageListItemBean data) {
            // The creation timestamp is rendered through StringUtils.dateConvert with a fixed
            // pattern.
            holder.setText(R.id.tv_message_time, StringUtils.dateConvert(data.getCreateTs(), ExtraKeys.decode("", "")));
            TextView tvTitle = holder.getView(R.id.tv_message_title);
            KLayoutDataBean layoutData = data.getLayoutData();
            // Both texts are cleared when layoutData is null, so a recycled row does not keep the
            // previous message's title.
            if (layoutData == null) {
                tvTitle.setText("");
                holder.setText(R.id.tv_message_subtitle, "");
            } else {
                tvTitle.setText(layoutData.getTitle());//消息标题
                holder.setText(R.id.tv_message_subtitle, layoutData.getSubtitle());//消息副标题
            }

            //未读时标题左侧显示标记，已读不显示
            if (data.getRead()) {
                // The read branch removes the dot and resets the background explicitly, because a
                // recycled row may have shown an unread message.
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.message_unread_dot);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.message_item_bg));
            }
        }
    }

    private static class CoverMessageHolder extends TextMessageHolder {
        public CoverMessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_cover);
        }

        @Override
        public void setData(KMessageListItemBean data) {
            super.setData(data);
            KLayoutDataBean layoutData = data.getLayoutData();
            ImageView ivCover = holder.getView(R.id.iv_message_cover);
            // A null layoutData shows series_cover_placeholder. Otherwise
            // message_image_placeholder is shown until the cover loads with all four corners
            // rounded by 4.
            if (layoutData == null) {
                ivCover.setImageResource(R.drawable.series_cover_placeholder);
            } else {
                ImageLoader.loadRounded(getContext(), layoutData.getCover(), R.drawable.message_image_placeholder, 4, RoundedCornersTransformation.CornerType.ALL, ivCover);
            }
        }
    }

    private static class ImageMessageHolder extends TextMessageHolder {
        public ImageMessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_image);
            ImageView ivImage = holder.getView(R.id.iv_message_image);
            // The size depends only on the screen, so it is set once per holder. If dpToPx(32)
            // returns 96 on a 1080px-wide screen, the image is 984 by 492.
            int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(32);//宽就是屏幕减去左右的32 然后高宽比例定死成2:1
            ivImage.setLayoutParams(new LinearLayout.LayoutParams(width, width / 2));
        }

        @Override
        public void setData(KMessageListItemBean data) {
            super.setData(data);
            KLayoutDataBean layoutData = data.getLayoutData();
            ImageView ivImage = holder.getView(R.id.iv_message_image);
            if (layoutData == null) {
                // Clearing the drawable keeps a recycled row from showing another message's image.
                // A loaded image gets only its top corners rounded, with radius 8.
                ivImage.setImageDrawable(null);
            } else {
                ImageLoader.loadRounded(getContext(), layoutData.getImageUrl(), R.drawable.message_image_placeholder, 8, RoundedCornersTransformation.CornerType.TOP, ivImage);
            }
        }
    }
}
