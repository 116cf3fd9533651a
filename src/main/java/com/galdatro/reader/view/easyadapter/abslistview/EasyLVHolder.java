package com.galdatro.reader.view.easyadapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of EasyLVAdapter, kept as the row view's tag: finds the row's views once (cached by
 * id) and fills them.
 */
public class EasyLVHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public EasyLVHolder(View convertView) {
        this.mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
