/*
 * List adapter for chapters that builds KCateHolder rows and highlights the row at
 * currentSelected. setChapter moves the highlight and rebinds all rows.
 */
package com.galdatro.reader.ui.reader;

import android.view.View;
import android.view.ViewGroup;

import com.galdatro.reader.bean.bookDetail.MChapterBean;

//目录的适配器
public class KCateAdapter extends EasyAdapter<MChapterBean> {

    private int currentSelected = 0;

    @Override
    protected IViewHolder<MChapterBean> onCreateViewHolder(int viewType) {
        return new KCateHolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The holder is read back from the row view's tag.
        KCateHolder holder = (KCateHolder) view.getTag();
        if (position == currentSelected) {
            holder.setSelectedChapter();
        }
        return view;
    }

    public void setChapter(int p) {
        currentSelected = p;
        notifyDataSetChanged();
    }
}
