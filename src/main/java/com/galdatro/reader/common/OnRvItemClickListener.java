package com.galdatro.reader.common;

import android.view.View;

/**
 * T is the item type handed back together with the clicked view and its position.
 */
public interface OnRvItemClickListener<T> {

    /**
     * @param view   视图
     * @param groupPosition 下标
     * @param item   源数据
     */
    void onItemClick(View view, int groupPosition, T item);
}
