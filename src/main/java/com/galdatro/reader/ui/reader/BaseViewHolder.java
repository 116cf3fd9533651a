/*
 * Pairs a RecyclerView item view with an IViewHolder that does the real work, calling its initView
 * once, when the pair is built.
 */
package com.galdatro.reader.ui.reader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder基类
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
        holder.initView();
    }
}
