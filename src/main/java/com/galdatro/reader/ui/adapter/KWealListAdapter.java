/*
 * Renders welfare tasks with a title, a detail, a reward count, an optional progress line and an
 * action button. Progress for the reading tasks comes from today's accumulated reading
 * milliseconds, stored in ReadTimeUtils under today's zero-time key. The reading tasks form
 * stacked tiers of 15, 30, 45 and 60 minutes. Each tier counts only the time left after all
 * earlier tiers are subtracted, and its progress is capped at 100%. The ad task shows a watched
 * count instead. Button taps and row taps both reach the same listener, and both pass the button
 * view.
 */
package com.galdatro.reader.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.wealCenter.MWelfareBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.ui.profile.KCheckInFragment;
import com.galdatro.reader.utils.KTimeUtils;
import com.galdatro.reader.utils.ReadTimeUtils;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVAdapter;
import com.galdatro.reader.view.easyadapter.recyclerview.EasyRVHolder;

import java.text.NumberFormat;
import java.util.List;

public class KWealListAdapter extends EasyRVAdapter<MWelfareBean> {
    private OnRvItemClickListener itemClickListener;
    public KWealListAdapter(Context context, List<MWelfareBean> mList, OnRvItemClickListener itemClickListener) {
        super(context, mList, R.layout.item_welfare);
        this.itemClickListener = itemClickListener;
    }
    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final MWelfareBean item) {
        int apiVersion = Build.VERSION.SDK_INT;
        holder.setText(R.id.tv_task_title, item.getTitle());
        holder.setText(R.id.tv_task_detail,item.getDetail());
        // The reward count is followed by a space and the tip123 string.
        holder.setText(R.id.tv_task_nums, item.getGiftCount() + " " + mContext.getResources().getString(R.string.tip123));

        // Reading time is stored per day, and the day's zero-time value is the key. A day with no
        // entry reads as 0 ms, so every reading tier shows 0%.
        String todayTime = KTimeUtils.getTodyZeroTimeMillis();
        long currentTimer = ReadTimeUtils.getInstance().getLong(todayTime +"", 0);

        /** code++++++++ 1000:阅读15分钟，1001->阅读30分钟 1002:阅读60分钟
         * 1005:阅读45分钟 1006:广告
         */
        if(item.getCode() == 1000 && item.getCompleteStateCode() != 3){
            // Code 1000 (15 minutes), unless the state is 3: progress is the read milliseconds
            // divided by 900000, capped at 1. For example, 10 minutes gives 600000/900000 ≈ 0.667,
            // which prints as 67% with no fraction digits.
            holder.getView(R.id.tv_task_progress).setVisibility(View.VISIBLE);
            float progress  = currentTimer *1.0f/(15*60*1000);
            progress = progress > 1 ? 1 : progress;
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0);
            String result =percentInstance.format(progress);
            // The progress label is followed by the percentage in a coloured font tag. On API 24
            // and above, fromHtml is called with the legacy-mode flag, and the one-argument form
            // is used below that.
            String htmlProgress = mContext.getResources().getString(R.string.tv_progress) + " <font color=\"#009AF3\">"+ result + "</font> ";
            holder.setText(R.id.tv_task_progress, apiVersion >= 24 ? Html.fromHtml(htmlProgress, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlProgress));

        } else if(item.getCode() == 1001 && item.getCompleteStateCode() != 3){
            holder.getView(R.id.tv_task_progress).setVisibility(View.VISIBLE);
            // Code 1001 (30 minutes) counts only time beyond the first 15 minutes, floored at 0.
            // For example, 25 minutes read leaves 10 minutes, and 10/30 gives 33%.
            long curTime = ((currentTimer -  (15*60*1000)) <= 0) ? 0: (currentTimer -  (15*60*1000));
            float progress  = (curTime)*1.0f/(30*60*1000);
            progress = progress > 1 ? 1 : progress;
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0);
            String result =percentInstance.format(progress);
            String htmlProgress = mContext.getResources().getString(R.string.tv_progress) + " <font color=\"#009AF3\">"+ result + "</font> ";
            holder.setText(R.id.tv_task_progress, apiVersion >= 24 ? Html.fromHtml(htmlProgress, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlProgress));

        } else if(item.getCode() == 1005 && item.getCompleteStateCode() != 3){
            holder.getView(R.id.tv_task_progress).setVisibility(View.VISIBLE);
            // Code 1005 (45 minutes) subtracts the 15-minute and 30-minute tiers, 45 minutes in
            // all. For example, 60 minutes read leaves 15 minutes, and 15/45 gives 33%.
            long curTime = ((currentTimer -  (15*60*1000) - (30*60*1000)) <= 0) ? 0: (currentTimer -  (15*60*1000) - (30*60*1000));
            float progress  = (curTime)*1.0f/(45*60*1000);
            progress = progress > 1 ? 1 : progress;
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0);
            String result =percentInstance.format(progress);
            String htmlProgress = mContext.getResources().getString(R.string.tv_progress) + " <font color=\"#009AF3\">"+ result + "</font> ";
            holder.setText(R.id.tv_task_progress, apiVersion >= 24 ? Html.fromHtml(htmlProgress, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlProgress));

        } else if (item.getCode() == 1002 && item.getCompleteStateCode() != 3) {
            holder.getView(R.id.tv_task_progress).setVisibility(View.VISIBLE);
            // Code 1002 (60 minutes) is the last tier. It subtracts 15+30+45 = 90 minutes. For
            // example, 120 minutes read leaves 30 minutes, and 30/60 gives 50%.
            long curTime = ((currentTimer -  (15*60*1000) - (30*60*1000) - (45*60*1000)) <= 0) ? 0: (currentTimer -  (15*60*1000) - (30*60*1000) - (45*60*1000));
            float progress  = (curTime)*1.0f/(60*60*1000);
            progress = progress > 1 ? 1 : progress;
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0);
            String result =percentInstance.format(progress);
            String htmlProgress = mContext.getResources().getString(R.string.tv_progress) + " <font color=\"#009AF3\">"+ result + "</font> ";
            holder.setText(R.id.tv_task_progress, apiVersion >= 24 ? Html.fromHtml(htmlProgress, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlProgress));

        } else if(item.getCode() == 1006 && item.getCompleteStateCode() != 3){
            holder.getView(R.id.tv_task_progress).setVisibility(View.VISIBLE);
            // Code 1006 shows the count from KCheckInFragment.getAdsCount followed by the ads_tips
            // text, not a percentage.
            String adsRealCount = KCheckInFragment.getAdsCount() + " " + mContext.getResources().getString(R.string.ads_tips);
            String htmlAdsProgress = mContext.getResources().getString(R.string.tv_progress) + " <font color=\"#009AF3\">"+ adsRealCount + "</font> ";
            holder.setText(R.id.tv_task_progress, apiVersion >= 24 ? Html.fromHtml(htmlAdsProgress, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlAdsProgress));

        } else {
            // Any other code, or any task in state 3, hides the progress line. This also resets a
            // recycled row.
            holder.getView(R.id.tv_task_progress).setVisibility(View.GONE);
        }

        TextView tvCheck = holder.getView(R.id.tv_task_check);
        // State 1 (done) gets the greyed button with no click, and the text differs for the ad
        // task. State 2 (claimable) gets the active, clickable button. State 3 (not reached) gets
        // the disabled style. Any other state leaves the button's background, text and
        // clickability as the view's previous binding left them.
        if(item.getCompleteStateCode() == 1){//已完成
            tvCheck.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_hasgetwel));
            if(item.getCode() == 1006){//观看广告
                tvCheck.setText(mContext.getResources().getString(R.string.tv_hasRead_ads));
            } else {
                tvCheck.setText(mContext.getResources().getString(R.string.tv_hasRead));
            }

            tvCheck.setClickable(false);
        } else if(item.getCompleteStateCode() == 2){
            tvCheck.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_getwel));
            tvCheck.setText(mContext.getResources().getString(R.string.tv_hasRead_normal));
            tvCheck.setClickable(true);
        } else if(item.getCompleteStateCode() == 3){
            tvCheck.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_canuotgetwel));
            tvCheck.setText(mContext.getResources().getString(R.string.tv_unread));
            tvCheck.setClickable(false);
        }
        // The button's listener passes the button view, the position and the task.
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getView(R.id.tv_task_check), position, item);
            }
        });

        //每一个item的跳转
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap also passes the button view, not the row view, so the listener gets
                // the same arguments whichever was tapped.
                itemClickListener.onItemClick( holder.getView(R.id.tv_task_check), position, item);
            }
        });
    }
}
