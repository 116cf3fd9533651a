/*
 * Adapts a list of items to ListView rows drawn by IViewHolders; subclasses only supply a holder
 * for each view type. getView makes a holder and its view once per row view, reuses that holder
 * for recycled views, and binds the item each time.
 */
package com.galdatro.reader.ui.reader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are IViewHolders (made by onCreateViewHolder); each row view keeps
 * its holder as its tag.
 */
public abstract class EasyAdapter<T> extends BaseAdapter {

    protected final List<T> mList = new ArrayList<>();

    protected abstract IViewHolder<T> onCreateViewHolder(int viewType);

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        // For a new row, the holder is stored as the view's tag before initView runs, so a later
        // reuse of this view finds it.
        if (convertView == null) {
            holder = onCreateViewHolder(getItemViewType(position));
            convertView = holder.createItemView(parent);
            convertView.setTag(holder);
            holder.initView();
        } else {
            holder = (IViewHolder<T>) convertView.getTag();
        }
        // This runs for new and recycled rows alike, so onBind must set every part of the row.
        holder.onBind(getItem(position), position);
        return convertView;
    }

    /** Replaces all rows with items. */
    public void refreshItems(List<T> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
