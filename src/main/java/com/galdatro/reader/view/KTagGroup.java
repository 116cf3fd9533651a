/*
 * Builds one rounded, outlined TextView per tag and places the tags in wrapping rows. onMeasure
 * and onLayout walk the visible children with the same wrap rule: a new row starts when the next
 * tag would pass the right padding edge, and mSpacing separates both tags and rows. A row always
 * takes at least one tag, so a tag too wide for the view gets a row of its own.
 */
package com.galdatro.reader.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galdatro.reader.R;

/**
 * Hot-word tags laid out left to right and wrapped onto new lines; a tap on a tag reports its
 * text to the OnTagClickListener.
 */
public class KTagGroup extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * Sets the gap in pixels between neighbouring tags and between rows, fixed at 8 dp when the
     * view is built.
     */
    private final int mSpacing;
    private OnTagClickListener mOnTagClickListener;

    public KTagGroup(Context context) {
        this(context, null);
    }

    public KTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    /** Replaces the tags; null and empty entries are skipped. */
    public void setTags(String... tags) {
        // Clears the old tags first, so calling with null or with no tags empties the group.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (final String tag : tags) {
            if (tag == null || tag.isEmpty()) {
                continue;
            }
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.contentItem));
            tagView.setPadding(dp(12), dp(6), dp(12), dp(6));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(14));
            background.setStroke(dp(1), ContextCompat.getColor(getContext(), R.color.line));
            tagView.setBackground(background);
            // Reads mOnTagClickListener at click time, so a listener set after setTags still
            // receives taps.
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tag);
                }
            });
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so all tags stay on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the row already holds a tag. With maxWidth 300, spacing 8 and tags
            // 200 and 100 wide, 200 + 8 + 100 = 308 > 300, so the second tag moves down.
            if (lineWidth > 0 && lineWidth + mSpacing + w > maxWidth) {
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children the height
        // stays 0.
        height += lineHeight;
        // EXACTLY keeps the given width. Otherwise the widest row plus padding is requested, and
        // resolveSize caps that at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Applies the same test as onMeasure: x already includes the preceding spacing, so x +
            // w is the right edge of the tag being placed.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
