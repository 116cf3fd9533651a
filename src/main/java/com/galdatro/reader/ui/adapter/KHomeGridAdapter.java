/*
 * Fills home-page grid cells with book cards. A caller hands over a list of book maps, a layout
 * type and a card type through putLayoutData. getView then inflates one of several item layouts,
 * caches its child views in a ViewHolder and fills whichever of those views the chosen layout
 * contains. Text fields pass through StringUtils.S2T, up to three tags are shown through a nested
 * horizontal KHomeTagsAdapter, and a tap logs a click event for the card type and opens
 * KBookDetailActivity for the book's id. putLayoutData must run before the grid asks for a count,
 * since mBooks is only set there.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.ui.activity.KBookDetailActivity;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KHomeGridAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Chooses the item layout in getView; the values handled are 0, 1, 2, 4, 5, 6 and 7.
     */
    int mLayoutType;
    /**
     * Goes into the click event name: a card type of "hot" gives Card_hot_Click.
     */
    String cardType;
    /**
     * Set only by putLayoutData; each entry is one book read by keys such as bookName, cover,
     * bookTags and bookId.
     */
    List<Map<String, Object>> mBooks;

    public KHomeGridAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Reads mBooks directly, so putLayoutData has to have been called first.
        return mBooks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the book map, so code that wants the book has to
        // index the list it passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        Map<String, Object> book = mBooks.get(position);
        // A new cell inflates its layout once and stores the looked-up views in a ViewHolder kept
        // as the view's tag; a recycled cell takes that holder back and skips both the inflate and
        // the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // item layout depends on the card's layout type
            if (mLayoutType == 0) {
                convertView = inflater.inflate(R.layout.home_grid_item_0, null);
            }else if(mLayoutType == 1)
            {
                convertView = inflater.inflate(R.layout.home_grid_item_1, null);
            }else if(mLayoutType == 4)
            {
                convertView = inflater.inflate(R.layout.home_grid_item_4, null);
            }else if(mLayoutType == 5)
            {
                convertView = inflater.inflate(R.layout.home_grid_item_5, null);
            }else if(mLayoutType == 2)
            {
                convertView = inflater.inflate(R.layout.home_grid_item_2, null);
            }else if(mLayoutType == 6){
                convertView = inflater.inflate(R.layout.home_grid_item_6, null);
            }else if(mLayoutType == 7){
                convertView = inflater.inflate(R.layout.home_grid_item_7, null);
            }
            // Not every item layout has every id, so any of these fields may be null and each
            // later use is guarded, except ll_parent, which every layout must provide.
            holder.tvMajorCate = convertView
                    .findViewById(R.id.tv_major_cate);
            holder.tv_user_name = convertView
                    .findViewById(R.id.tv_user_name);
            holder.tv_des = convertView
                    .findViewById(R.id.tv_des);
            holder.textView = convertView
                    .findViewById(R.id.tv_title);
            holder.ll_parent = convertView
                    .findViewById(R.id.ll_parent);
            holder.imageView = convertView
                    .findViewById(R.id.iv_cover);
            holder.tvWordNumber = convertView
                    .findViewById(R.id.tv_wordNumber);
            holder.tv_tag_status = convertView.
                    findViewById(R.id.tv_tag_status);
            holder.rvTags = convertView.
                    findViewById(R.id.rv_tags);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String bookName = StringUtils.S2T((String) book.get("bookName"));
        String cateName = StringUtils.S2T((String) book.get("cateName"));
        String author = StringUtils.S2T((String) book.get("author"));
        String cover = (String) book.get("cover");
        String intro = StringUtils.S2T((String) book.get("intro"));
        List bookTags = (List) book.get("bookTags");
        long wordCount = KItemQuickAdapter.ObjectToLong(book, "wordCount");
        long completeState = KItemQuickAdapter.ObjectToLong(book, "bookCompleteState");
        // Tags show only when the layout has a tag list and the book has at least one tag; at most
        // the first three are copied, so five tags show three and two tags show both.
        if(holder.rvTags!=null&&bookTags.size()>0){
            holder.rvTags.setVisibility(View.VISIBLE);
            // A new layout manager and KHomeTagsAdapter are built on every bind, so a recycled tag
            // list is given this book's tags.
            LinearLayoutManager layoutMgr = new LinearLayoutManager(mContext);
            layoutMgr.setOrientation(LinearLayoutManager.HORIZONTAL);
            int  tagSize=bookTags.size();
            if(tagSize>3) tagSize=3;
            List tags = new ArrayList<>();
            for(int i=0;i<tagSize;i++){
                tags.add(bookTags.get(i));
            }
            holder.rvTags.setLayoutManager(layoutMgr);
            RecyclerView.Adapter mAdapter = new KHomeTagsAdapter(mContext,tags);
            holder.rvTags.setAdapter(mAdapter);
            holder.rvTags.setHasFixedSize(true);
            mAdapter.notifyDataSetChanged();
        }else if(holder.rvTags!=null){
            holder.rvTags.setVisibility(View.GONE);
        }
        // bookCompleteState 0 shows the detail_completes_no label in orange on the in-progress
        // background, 1 shows detail_completes_ok with the end styling, and any other value hides
        // the label.
        if(holder.tv_tag_status!=null){
            if(completeState==0){
                holder.tv_tag_status.setVisibility(View.VISIBLE);
                holder.tv_tag_status.setText(mContext.getResources().getString(R.string.detail_completes_no));
                holder.tv_tag_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag_status_ing));
                holder.tv_tag_status.setTextColor(mContext.getResources().getColor(R.color.theme_orange));
            }else if(completeState==1){
                holder.tv_tag_status.setVisibility(View.VISIBLE);
                holder.tv_tag_status.setText(mContext.getResources().getString(R.string.detail_completes_ok));
                holder.tv_tag_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tag_status_end));
                holder.tv_tag_status.setTextColor(mContext.getResources().getColor(R.color.tag_status_end_text));
            }else{
                holder.tv_tag_status.setVisibility(View.GONE);
            }
        }
        // Only a positive count is written; StringUtils.formatKMNumber turns it into display text.
        if (wordCount > 0 && holder.tvWordNumber != null) {
            holder.tvWordNumber.setText(StringUtils.formatKMNumber(wordCount, mContext));
        }
        // Category and author are trimmed before display, while title and intro are set as S2T
        // returns them.
        if (cateName != null && holder.tvMajorCate != null) {
            holder.tvMajorCate.setText(cateName.trim());
        }
        if (author != null && holder.tv_user_name != null) {
            holder.tv_user_name.setText(author.trim());
        }
        if (bookName != null && holder.textView != null) {
            holder.textView.setText(bookName);
        }
        if (intro != null && holder.tv_des != null) {
            holder.tv_des.setText(intro);
        }
        if (cover != null && holder.imageView != null) {
            CoverHandle.display(mContext, cover, R.drawable.cover_placeholder, holder.imageView);
        }
        // Held in a final Long so the anonymous listener can capture it; the listener is replaced
        // on every bind, so a recycled cell opens the book it now shows.
        final Long bookId = KItemQuickAdapter.ObjectToLong(book, "bookId");
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KEventUtils.logEvent("Card_" + cardType + "_Click");
                KBookDetailActivity.startActivity(mContext, bookId.toString());
            }
        });
        return convertView;
    }

    /**
     * Child views of one inflated cell, looked up once and reused on every later bind of that
     * cell.
     */
    static class ViewHolder {
        TextView textView;
        TextView tv_des;
        LinearLayout ll_parent;
        ImageView imageView;
        TextView tv_user_name, tvWordNumber, tvMajorCate,tv_tag_status;
        RecyclerView rvTags;
    }

    /**
     * Keeps the given list itself rather than a copy, and does not refresh the grid, so the caller
     * has to do that afterwards.
     */
    public void putLayoutData(List<Map<String, Object>> data, int layoutType, String cardType) {
        mBooks = data;
        this.mLayoutType = layoutType;
        this.cardType = cardType;
    }
}
