/*
 * List adapter for the theme picker whose rows are built by PageStyleHolder. It keeps one checked
 * index, set from a PageStyle ordinal or from a tap. After a tap it rebinds every row so the newly
 * tapped row is drawn selected.
 */
package com.galdatro.reader.ui.reader;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PageStyleAdapterK extends KBaseListAdapter<Drawable> {

    /**
     * Starts at 0, the first style, until setPageStyleChecked or a tap changes it.
     */
    private int currentChecked;

    @Override
    protected IViewHolder<Drawable> createViewHolder(int viewType) {
        return new PageStyleHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PageStyleHolder vh = (PageStyleHolder) ((BaseViewHolder) holder).holder;
        // Marks the row after the base binding, because the holder's onBind clears selection.
        if (currentChecked == position) {
            vh.setChecked();
        }
    }

    public void setPageStyleChecked(PageStyle pageStyle) {
        // Matches list position because rows are laid out in PageStyle declaration order.
        currentChecked = pageStyle.ordinal();
    }

    @Override
    protected void onItemClick(View v, int pos) {
        super.onItemClick(v, pos);
        currentChecked = pos;
        //刷新列表
        notifyDataSetChanged();
    }
}
