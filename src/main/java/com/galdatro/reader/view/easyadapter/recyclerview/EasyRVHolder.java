package com.galdatro.reader.view.easyadapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Row holder of EasyRVAdapter, also the view helper behind the list BaseViewHolder's `holder`:
 * finds the row's views once (cached by id) and fills them.
 */
public class EasyRVHolder extends RecyclerView.ViewHolder {

    /** Corner radius of covers loaded with setRoundImageUrl, in dp. */
    private static final int ROUND_RADIUS_DP = 4;

    private final SparseArray<View> mViews = new SparseArray<>();

    public EasyRVHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getItemView() {
        return itemView;
    }

    public void setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int viewId, int imgResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imgResId);
    }

    /** Loads url into the image view, showing placeholderResId until it arrives or if it fails. */
    public void setImageUrl(int viewId, String url, int placeholderResId) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(url).placeholder(placeholderResId).error(placeholderResId)
                .into(view);
    }

    /** Like setImageUrl, cropped to the view and drawn with rounded corners. */
    public void setRoundImageUrl(int viewId, String url, int placeholderResId) {
        ImageView view = getView(viewId);
        int radius = Math.round(ROUND_RADIUS_DP * view.getResources().getDisplayMetrics().density);
        Glide.with(view.getContext()).load(url).placeholder(placeholderResId).error(placeholderResId)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    public void setOnItemViewClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
