/*
 * Binds one chapter row of the reader's table of contents. initView looks up the title, lock icon,
 * divider and download icon once, and onBind refreshes them for each chapter, taking colors from
 * the night-mode setting. setSelectedChapter marks the row as the current chapter, so it has to
 * run after onBind, which resets both the selection and the text color.
 */
package com.galdatro.reader.ui.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.MChapterBean;

public class KCateHolder extends ViewHolderImpl<MChapterBean> {
    private TextView mTvChapter;
    private ImageView lock;
    private View vLine;
    private ImageView mTvDownload;

    @Override
    public void initView() {
        mTvChapter = (TextView) findById(R.id.category_tv_chapter);
        lock = (ImageView) findById(R.id.category_tv_next_lock);
        vLine =  findById(R.id.category_line);
        mTvDownload = (ImageView) findById(R.id.category_tv_download);
    }

    @Override
    public void onBind(MChapterBean value, int pos) {
        // Rows are reused, so the selected state left by setSelectedChapter on an earlier chapter
        // is cleared here first.
        mTvChapter.setSelected(false);
        mTvChapter.setText(value.getTitle());

        // isLock holds an Android visibility constant: 0 is View.VISIBLE and 8 is View.GONE, so a
        // payState of -1 shows the lock and any other value hides it.
        int isLock = 0;
        if (value.getPayState()== -1){
            isLock = 0;
        } else {
            isLock = 8;
        }
        lock.setVisibility(isLock);

        if (ReadSettingUtils.getInstance().isNightMode()){
            mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.chapterGrayNight));
            vLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lineNight));
        } else {
            mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.chapterGray));
            vLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.line));
        }
        // The download icon appears only when the chapter is downloaded and the lock is hidden
        // (isLock 8); a downloaded chapter with payState -1 still shows no icon.
        if(value.isDownload){
            if(isLock==8)
            mTvDownload.setVisibility(View.VISIBLE);
            else
                mTvDownload.setVisibility(View.GONE);
        }else{
            mTvDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Call after onBind, because onBind overwrites this red text color with the day or night gray.
     */
    public void setSelectedChapter() {
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        mTvChapter.setSelected(true);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.reader_item_category;
    }
}
