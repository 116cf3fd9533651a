/*
 * Draws one theme swatch. The row position picks the PageStyle, and its background color fills a
 * rounded rectangle with a white border normally and a red border when pressed or selected. onBind
 * always clears selection and setChecked sets it, so the adapter calls setChecked after binding.
 */
package com.galdatro.reader.ui.reader;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galdatro.reader.R;
import com.galdatro.reader.utils.ScreenUtils;

public class PageStyleHolder extends ViewHolderImpl<Drawable> {
    private View mReadBg;

    @Override
    public void initView() {
        mReadBg =  findById(R.id.read_setting_view_read_bg);
    }

    @Override
    public void onBind(Drawable value, int pos) {
        // The position must be 0..7, one per PageStyle constant, or the array lookup throws
        // ArrayIndexOutOfBoundsException.
        PageStyle pageStyle = PageStyle.values()[pos];

        //stroke color
        int strokeNormalColor = ContextCompat.getColor(getContext(), com.just.agentweb.R.color.white);
        int strokeSelectedColor = ContextCompat.getColor(getContext(), R.color.colorRed);
        int fillColor = ContextCompat.getColor(getContext(), pageStyle.getBgColor());
        GradientDrawable drawableNormal = new GradientDrawable();
        drawableNormal.setColor(fillColor);
        // Both states use 20dp corners and a 2dp border, converted to pixels, so only the border
        // color differs between them.
        drawableNormal.setCornerRadius(ScreenUtils.dpToPx(20));
        drawableNormal.setStroke(ScreenUtils.dpToPx(2), strokeNormalColor);
        drawableNormal.setShape(GradientDrawable.RECTANGLE);
        GradientDrawable drawableSelected = new GradientDrawable();
        drawableSelected.setColor(fillColor);
        drawableSelected.setCornerRadius(ScreenUtils.dpToPx(20));
        drawableSelected.setStroke(ScreenUtils.dpToPx(2), strokeSelectedColor);
        drawableSelected.setShape(GradientDrawable.RECTANGLE);
        // StateListDrawable uses the first entry that matches, so the empty state set is added
        // last as the fallback; added first, it would hide the red pressed and selected look.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, drawableSelected);
        drawable.addState(new int[]{android.R.attr.state_selected}, drawableSelected);
        drawable.addState(new int[]{}, drawableNormal);
        mReadBg.setBackground(drawable);
        // Rows are reused, so a row checked earlier is reset here before the adapter decides
        // whether to check it.
        mReadBg.setSelected(false);
    }

    public void setChecked() {
        mReadBg.setSelected(true);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.setting_item_read_page_style;
    }
}
