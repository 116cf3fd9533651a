/*
 * Binds one batch tier row: a chapter-count label, an optional discount label and a bordered
 * background that changes color when pressed or selected. The discount text depends on the item
 * and on the locale, and the two static helpers turn a discount into percent off for non-Chinese
 * display. Premium users get gold instead of orange for the discount text and the selected border.
 */
package com.galdatro.reader.ui.reader;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.just.agentweb.R;
import com.galdatro.reader.bean.bookOrder.MBatchConfig;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.ScreenUtils;

public class KBatchStyleHolder extends ViewHolderImpl<MBatchConfig> {


    private RelativeLayout mReadBg;
    private TextView mTvName;
    private TextView mTvDiscount;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_batch_style;
    }

    @Override
    public void initView() {
        mReadBg = (RelativeLayout) findById(R.id.rv_bg);
        mTvName = (TextView) findById(R.id.tv_count);
        mTvDiscount = (TextView) findById(R.id.tv_discount);
    }

    @Override
    public void onBind(MBatchConfig batchConfigBean, int pos) {

        // Tiers without a discount get a single space instead of a discount label.
        if (!batchConfigBean.isShowDiscount()) {
            mTvDiscount.setText(" ");
        } else {
            if (batchConfigBean.isIntDiscount()) {
                mTvDiscount.setText(String.format(getContext().getResources().getString(R.string.read_batch_discount_i),
                        DiscountIntToEn(batchConfigBean.getDiscount())));
            } else {
                // The Chinese locale shows the fractional discount as is; other locales get it as
                // percent off.
                if(UsersParamModel.getInstance().isZH()) {
                    mTvDiscount.setText(String.format(getContext().getResources().getString(R.string.read_batch_discount_f),
                        batchConfigBean.getFDiscount()));
                }else{
                    mTvDiscount.setText(String.format(getContext().getResources().getString(R.string.read_batch_discount_i),
                            DiscountFloatToEn(batchConfigBean.getFDiscount())));
                }
            }
        }

        int nBgp = ContextCompat.getColor(getContext(), R.color.batch_item_border);
        int nBgps = ContextCompat.getColor(getContext(), R.color.theme_orange);
        int bg_color = ContextCompat.getColor(getContext(), R.color.white);

        if(UsersParamModel.getInstance().isPremium()) {
            mTvDiscount.setTextColor(getContext().getResources().getColor(R.color.premium_gold));
            nBgps = ContextCompat.getColor(getContext(), R.color.premium_gold);
        }else{
            mTvDiscount.setTextColor(getContext().getResources().getColor(R.color.theme_orange));
        }


        mTvName.setText(String.format(getContext().getResources().getString(R.string.read_batch_item_r),
                batchConfigBean.getSize()));

        // Each bind builds new drawables; the default and selected shapes share fill and corners
        // and differ only in border color.
        GradientDrawable shapeDefault = new GradientDrawable();
        shapeDefault.setColor(bg_color);
        shapeDefault.setCornerRadius(ScreenUtils.dpToPx(8));
        shapeDefault.setStroke(ScreenUtils.dpToPx(1), nBgp);
        shapeDefault.setShape(GradientDrawable.RECTANGLE);

        GradientDrawable shapeSelected = new GradientDrawable();
        shapeSelected.setColor(bg_color);
        shapeSelected.setCornerRadius(ScreenUtils.dpToPx(8));
        shapeSelected.setStroke(ScreenUtils.dpToPx(1), nBgps);
        shapeSelected.setShape(GradientDrawable.RECTANGLE);

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the empty state set must come last
        // as the fallback.
        drawable.addState(new int[]{android.R.attr.state_pressed}, shapeSelected);
        drawable.addState(new int[]{android.R.attr.state_selected}, shapeSelected);
        drawable.addState(new int[]{}, shapeDefault);
        mReadBg.setBackground(drawable);
        // Recycled holders may still be selected from an earlier item; setChecked marks the
        // current one.
        mReadBg.setSelected(false);
    }

    public void setChecked() {
        mReadBg.setSelected(true);
    }

    /**
     * Outside the Chinese locale the discount becomes percent off: 8 gives (10 - 8) * 10 = 20.
     */
    public static int DiscountIntToEn(int nDiscount){
        if(UsersParamModel.getInstance().isZH())
            return nDiscount;

        return (10 - nDiscount) * 10;
    }

    public static int DiscountFloatToEn(float fDiscount){
        // Converts regardless of locale; the int cast truncates, so 8.25 gives 17.5 and then 17.
        return (int)((10 - fDiscount) * 10);
    }
}
