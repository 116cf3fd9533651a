/*
 * Shifts a TextView's content so that a left compound drawable and its text are drawn as one block
 * near the middle of the view, by translating the canvas before the normal TextView drawing runs.
 */
package com.galdatro.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterButton extends TextView {


    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Moves right by 5/11 of the free width, slightly less than half. Example: width
                // 300, text 60, icon 16 and padding 4 give a body of 80 and a shift of 220 / 11 *
                // 5 = 100.
                canvas.translate((getWidth() - bodyWidth) / 11 * 5, 0);
            }
        }
        super.onDraw(canvas);
    }
}
