/*
 * Clickable text span that paints linked text in a given color with an optional underline, and
 * does nothing on click unless a subclass overrides onClick.
 */
package com.galdatro.reader.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class KUserClickSpan extends ClickableSpan {

    private int colorId = 0;
    private boolean isUnderline = false;

    public KUserClickSpan(@NonNull Context context, int color, boolean isUnderLine) {
        this.colorId = color;
        this.isUnderline = isUnderLine;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is applied as-is, so callers pass a resolved color value, not a resource id.
        ds.setColor(this.colorId);
        ds.setUnderlineText(this.isUnderline);
    }

    @Override
    public void onClick(View widget) {
    }
}
