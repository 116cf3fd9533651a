package com.galdatro.reader.view.easyadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller keeps: the caller changes mList (the same list it
 * passed in) and calls notifyDataSetChanged. Rows use the first layout given; subclasses that
 * return other view types from getItemViewType get the layout at that index.
 */
public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {

    protected Context mContext;
    protected List<T> mList;
    protected int[] mLayoutResIds;

    public EasyRVAdapter(Context context, List<T> list, int... layoutResIds) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutResIds = layoutResIds;
    }

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutResIds[viewType], parent, false);
        return new EasyRVHolder(view);
    }

    @Override
    public void onBindViewHolder(EasyRVHolder holder, int position) {
        onBindData(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected abstract void onBindData(EasyRVHolder holder, int position, T item);
}
