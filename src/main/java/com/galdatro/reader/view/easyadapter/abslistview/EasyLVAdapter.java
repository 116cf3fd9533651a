/*
 * A ListView adapter that inflates mLayoutRes only for new rows. Each new row gets an EasyLVHolder
 * stored as its tag, and every bind passes that holder, the position and the item to the
 * subclass's convert.
 */
package com.galdatro.reader.view.easyadapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list the caller keeps: clear and addAll change that same list, so the
 * caller's list and the rows stay in step.
 */
public abstract class EasyLVAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected int mLayoutRes;

    public EasyLVAdapter(Context context, List<T> list, int layoutRes) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyLVHolder holder;
        // Reusing the tag works because every row comes from the same layout and every new row
        // gets its holder here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
            holder = new EasyLVHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EasyLVHolder) convertView.getTag();
        }
        // This runs on every bind, and a recycled row still shows its previous item, so convert
        // must set each view it uses.
        convert(holder, position, getItem(position));
        return convertView;
    }

    /**
     * The list given to the constructor must allow changes: an unmodifiable list throws
     * UnsupportedOperationException here and in clear.
     */
    public void addAll(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public abstract void convert(EasyLVHolder holder, int position, T item);
}
