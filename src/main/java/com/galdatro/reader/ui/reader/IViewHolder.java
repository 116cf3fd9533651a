package com.galdatro.reader.ui.reader;

import android.view.View;
import android.view.ViewGroup;

/**
 * ViewHolder基类
 */
public interface IViewHolder<T> {

    /**
     * 创建View
     */
    View createItemView(ViewGroup parent);

    /**
     * 初始化View
     */
    void initView();

    /**
     * 绑定View
     */
    void onBind(T item, int position);

    /**
     * 点击
     */
    void onClick();
}
