package com.galdatro.reader.view.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

/**
 * Row holder of RecyclerArrayAdapter. Subclasses fill the row in setData through `holder`, the
 * view helper over this row.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    protected EasyRVHolder holder;

    public BaseViewHolder(View itemView) {
        super(itemView);
        holder = new EasyRVHolder(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Fills the row with one item; called on every bind. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
