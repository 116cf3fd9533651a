/*
 * Serves as the base for IViewHolder rows. createItemView inflates the layout from getItemLayoutId
 * into the parent without attaching it, and keeps the row view and its context for findById and
 * getContext. onClick does nothing unless a subclass overrides it.
 */
package com.galdatro.reader.ui.reader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * IViewHolder that inflates its row from getItemLayoutId; subclasses look their views up with
 * findById in initView.
 */
public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    private View view;
    private Context context;

    protected abstract int getItemLayoutId();

    @Override
    public View createItemView(ViewGroup parent) {
        // This must run before findById, which uses the stored view and throws
        // NullPointerException while that is still null.
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    protected View findById(int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public void onClick() {
    }
}
