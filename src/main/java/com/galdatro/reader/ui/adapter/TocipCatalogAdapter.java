/*
 * Fills each chapter row of a catalog list from an MChapterBean. The EasyLVAdapter base inflates
 * view_catalog_item and calls convert for each position. A row shows the title, a VIP marker when
 * the pay state is -1, and a download icon with a red title only for chapters that are downloaded
 * and not VIP.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.view.easyadapter.abslistview.EasyLVAdapter;
import com.galdatro.reader.view.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class TocipCatalogAdapter extends EasyLVAdapter<MChapterBean> {

    public TocipCatalogAdapter(Context context, List<MChapterBean> datas, String currentChapterId) {
        super(context, datas, R.layout.view_catalog_item);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, MChapterBean bean) {
        TextView catalog_item_title = holder.getView(R.id.catalog_item_title);
        ImageView iv_read_chapter_download_state = holder.getView(R.id.iv_read_chapter_download_state);

        catalog_item_title.setText(bean.getTitle());
        // -1 is the only pay state treated as VIP; every other value counts as non-VIP.
        boolean isVip = bean.getPayState() == -1;

        holder.setVisible(R.id.iv_read_chapter_vip, isVip);
        // Every branch sets both the title colour and the icon visibility, because rows are
        // recycled and would otherwise keep another chapter's state.
        if (bean.isDownload) {
            if (!isVip) {
                // 可以下载  并且已经下载了
                iv_read_chapter_download_state.setVisibility(View.VISIBLE);
                catalog_item_title.setTextColor(mContext.getResources().getColor(R.color.text_red));
            } else {
                catalog_item_title.setTextColor(mContext.getResources().getColor(R.color.KItemGray));
                iv_read_chapter_download_state.setVisibility(View.GONE);
            }
        } else {
            // 没有下载
            catalog_item_title.setTextColor(mContext.getResources().getColor(R.color.KItemGray));
            iv_read_chapter_download_state.setVisibility(View.GONE);
        }
    }
}
