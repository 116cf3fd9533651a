/*
 * Provides an EditText that shows a clear icon in the right compound-drawable slot and empties the
 * text when that icon is tapped. The icon is prepared once at construction. Focus and text
 * callbacks registered on the view itself then keep the icon shown only while the field has focus
 * and holds text. The focused flag set in onFocusChange is shared with onTextChanged, so text
 * changes while unfocused do not toggle the icon.
 */
package com.galdatro.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.galdatro.reader.R;

/**
 * 自定义的 EditText，带有清空按钮
 */

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮
     */
    private Drawable clearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean focused;

    public ClearEditText(Context context) {
        // Passes null attributes to the two-argument constructor, which prepares the icon.
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right drawable: an icon set in the layout is reused, otherwise the
        // default one is loaded. Bounds are set because setCompoundDrawables draws with the bounds
        // the drawable already has.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.delete_gray);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        // Shows the icon at construction, before any focus or text; the first focus change then
        // recomputes it.
        setDrawableVisible(true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus && getText().length() > 0) {
            setDrawableVisible(true);
        } else {
            setDrawableVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.focused) {
            setDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is null while the icon is hidden, so releases there do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int left;
            int right;
            // The hit area spans the icon and its compound padding up to the right edge. With
            // width 500, total right padding 80 and right padding 20, left is 440, so a release at
            // an x strictly between 440 and 500 clears the text.
            left = getWidth() - getTotalPaddingRight() + getPaddingRight();
            right = getWidth();
            boolean touchable = event.getX() > left && event.getX() < right;
            if (touchable) {
                this.setText("");
            }
        }
        // The event still goes to the parent, so the normal EditText touch handling runs even
        // after clearing.
        return super.onTouchEvent(event);
    }

    protected void setDrawableVisible(boolean visible) {
        Drawable rightDrawable;
        if (visible) {
            rightDrawable = clearDrawable;
        } else {
            rightDrawable = null;
        }
        // The other three drawables are read back each time, so only the right one changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }
}
