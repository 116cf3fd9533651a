/*
 * Picks each row's layout from its item's type: getItemViewType reports the item's getItemType,
 * and BaseQuickAdapter.onCreateViewHolder then asks getLayoutId for the layout registered under
 * that type.
 */
package com.galdatro.reader.view.recyclerview.madapter;

import android.util.SparseIntArray;

import com.galdatro.reader.bean.homeData.IMultiItemEntity;

import java.util.List;

/**
 * BaseQuickAdapter whose rows have a layout per item type (IMultiItemEntity.getItemType), declared
 * with addItemType.
 */
public abstract class BaseMultiItemQuickAdapter<T extends IMultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /**
     * Register every type before rows are created; registering the same type again replaces its
     * layout.
     */
    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // SparseIntArray.get returns 0 for a type that was never registered.
        return mLayouts.get(viewType);
    }
}
