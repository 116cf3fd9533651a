package com.galdatro.reader.ui.reader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.bean.bookOrder.MBatchConfig;

/**
 * List adapter for MBatchConfig rows that marks one clicked row as checked. A click stores the
 * row's position and rebinds every row, and binding calls setChecked on the row whose position
 * matches.
 */
public class BatchStyleAdapterK extends KBaseListAdapter<MBatchConfig> {

    /**
     * -1 means no row is checked, because it never equals a real position.
     */
    private int currentChecked = -1;

    @Override
    protected IViewHolder<MBatchConfig> createViewHolder(int viewType) {
        return new KBatchStyleHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        KBatchStyleHolder batchStyleHolder = (KBatchStyleHolder) baseViewHolder.holder;

        if (currentChecked == position){
            batchStyleHolder.setChecked();
        }
    }

    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);

        currentChecked = position;
        notifyDataSetChanged();
    }

    /**
     * This only resets the index; rows reflect it the next time they bind.
     */
    public void clearState() {
        currentChecked = -1;
    }
}
