/*
 * Binds the newcomer task list. Each row shows a task's title, description and gift reward, plus
 * an action button whose background, text and clickability follow the task's completion state.
 * Taps on the button or on the row go to the listener given to the constructor, together with the
 * button view, position and item; that listener must not be null.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.newUser.MNewUserBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class KNewComerAdapter extends EasyRVAdapter<MNewUserBean> {

    private OnRvItemClickListener itemClickListener;

    public KNewComerAdapter(Context context, List<MNewUserBean> list, OnRvItemClickListener listener) {
        super(context, list, R.layout.item_new_comer);
        itemClickListener = listener;
    }

    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final MNewUserBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDetail());
        holder.setText(R.id.tv_gift_count, item.getGiftCount() + " " + mContext.getResources().getString(R.string.mine_type_gifts));

        TextView tvBtn = holder.getView(R.id.tv_am);
        // State 1 shows the in-progress style and is not clickable, 2 shows claim and is
        // clickable, and 3 shows received and is not clickable. Any other code leaves whatever a
        // recycled holder last set.
        if (item.getCompleteStateCode() == 1) {
            tvBtn.setBackground( mContext.getResources().getDrawable(R.drawable.bg_task_doing)  );
            tvBtn.setText(mContext.getResources().getString(R.string.weal_item_go));
            tvBtn.setClickable(false);
        } else if (item.getCompleteStateCode() == 2) {
            tvBtn.setBackground( mContext.getResources().getDrawable(R.drawable.bg_task_claim)  );
            tvBtn.setText(mContext.getResources().getString(R.string.weal_item_get));
            tvBtn.setClickable(true);
        } else if (item.getCompleteStateCode() == 3) {
            tvBtn.setBackground( mContext.getResources().getDrawable(R.drawable.bg_task_done)  );
            tvBtn.setText(mContext.getResources().getString(R.string.weal_item_received));
            tvBtn.setClickable(false);
        }

        // setOnClickListener makes a view clickable, so the state chosen above is saved here and
        // restored once the listener is attached.
        boolean btnClickable = tvBtn.isClickable();
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getView(R.id.tv_am), position, item);
            }
        });
        tvBtn.setClickable(btnClickable);

        // The whole row reports to the same listener with the button view, whatever the button's
        // clickable state.
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getView(R.id.tv_am), position, item);
            }
        });
    }

}
