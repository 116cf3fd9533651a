/*
 * Adapts a list of items to RecyclerView rows whose layout and binding live in IViewHolders from
 * createViewHolder. onCreateViewHolder wraps each holder and its view in a BaseViewHolder.
 * onBindViewHolder binds the item and sets a fresh click handler that calls the holder's onClick
 * and then onItemClick, which forwards to the listener if one is set. refreshItems replaces the
 * whole list and redraws every row.
 */
package com.galdatro.reader.ui.reader;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are IViewHolders (made by createViewHolder). A row tap goes to
 * onItemClick, which tells the row and the OnItemClickListener.
 */
public abstract class KBaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    protected final List<T> mList = new ArrayList<>();
    private OnItemClickListener mClickListener;

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder<T> viewHolder = createViewHolder(viewType);
        View view = viewHolder.createItemView(parent);
        return new BaseViewHolder<>(view, viewHolder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder<T> baseViewHolder = (BaseViewHolder<T>) holder;
        baseViewHolder.holder.onBind(mList.get(position), position);
        // The handler is set again on every bind, so a recycled view reports the position it was
        // last bound to.
        baseViewHolder.itemView.setOnClickListener(v -> {
            baseViewHolder.holder.onClick();
            onItemClick(v, position);
        });
    }

    protected void onItemClick(View v, int pos) {
        // Without a listener, a tap still reaches the holder's onClick but goes no further.
        if (mClickListener != null) {
            mClickListener.onItemClick(v, pos);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /** Replaces all rows with items. */
    public void refreshItems(List<T> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
