/*
 * Shows a list of tiles backed by a list of maps that the caller hands over through putData. Each
 * map supplies the "title" shown on the tile and the "icon" given to CoverHandle with a default
 * cover. Tapping a tile reads "jump", "title" and "code" from the same map and starts the matching
 * activity. putData must run before the list asks for its count, because getCount reads books
 * directly.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.ui.activity.KCompleteBookActivity;
import com.galdatro.reader.ui.activity.KFreeLimitedActivity;
import com.galdatro.reader.ui.activity.KNormalListActivity;
import com.galdatro.reader.ui.activity.KTopCateListActivity;
import com.galdatro.reader.ui.activity.KTopRankActivity;
import com.galdatro.reader.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class PergmentListAdapter extends BaseAdapter {


    Context mContext;
    /**
     * One map per tile, keyed "title", "icon", "jump" and "code". It is null until putData runs,
     * so calling getCount before that throws a NullPointerException.
     */
    List<Map<String, Object>> books;

    public PergmentListAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row map, so callers that need the data must index
        // the list given to putData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolder holder;

        // Child views are looked up only when a view is first inflated. A recycled view carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_gridview, null);
            holder = new ViewHolder();

            holder.textView = convertView.findViewById(R.id.protocol);
            holder.ll_parent = convertView.findViewById(R.id.ll_parent);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> data = books.get(position);
        String title = StringUtils.S2T((String) data.get("title"));
        String icon = (String) data.get("icon");
        // When the converted title is null, setText is skipped and a recycled view keeps the title
        // of the row it showed before.
        if (title != null && holder.textView != null) {
            holder.textView.setText(title);
        }
        // The icon view is looked up again on every bind instead of only in the inflate branch, so
        // it is set even for recycled views.
        holder.imageView = convertView.findViewById(R.id.icon);
        CoverHandle.display(mContext, icon, R.drawable.ic_cover_default, holder.imageView);

        // A new listener is set on each bind so that it captures this bind's position.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map is read again at tap time, so if putData has swapped the list since
                // binding, the tap uses the new list's entry at that position.
                Map<String, Object> data = books.get(position);
                String jump = (String) data.get("jump");
                String title = StringUtils.S2T((String) data.get("title"));
                String code = (String) data.get("code");


                // "jump" chooses the target screen and is compared ignoring case. A missing value,
                // or one matching none of the branches, makes the tap do nothing.
                if ("cate".equalsIgnoreCase(jump)) {
                    // These intents start from mContext without FLAG_ACTIVITY_NEW_TASK, so
                    // mContext must be an Activity context.
                    Intent intent1 = new Intent(mContext, KTopCateListActivity.class);
                    intent1.putExtra("title", title);
                    mContext.startActivity(intent1);

                } else if ("chart".equalsIgnoreCase(jump)) {
                    Intent intent2 = new Intent(mContext, KTopRankActivity.class);
                    intent2.putExtra("title", title);
                    mContext.startActivity(intent2);

                } else if ("normal_list".equalsIgnoreCase(jump)) {
                    // Only this branch forwards "code", through the target activity's own start
                    // helper.
                    KNormalListActivity.startActivity(mContext, title, code);

                } else if ("wanben".equalsIgnoreCase(jump)) {
                    Intent intent3 = new Intent(mContext, KCompleteBookActivity.class);
                    intent3.putExtra("title", title);
                    mContext.startActivity(intent3);

                } else if ("xianmian".equalsIgnoreCase(jump)) {
                    Intent intent5 = new Intent(mContext, KFreeLimitedActivity.class);
                    intent5.putExtra("title", title);
                    // Besides the title, this screen gets a "type" extra equal to the jump value.
                    intent5.putExtra("type", "xianmian");
                    mContext.startActivity(intent5);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        LinearLayout ll_parent;
        ImageView imageView;
    }


    public void putData(List<Map<String, Object>> books) {
        // Only the reference is stored and notifyDataSetChanged is not called, so a caller
        // replacing data on an attached list must notify the list itself.
        this.books = books;
    }

}
