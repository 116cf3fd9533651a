/*
 * Forwards a click to onNoDoubleClick only if more than 1000 ms have passed since the last
 * forwarded click.
 */
package com.galdatro.reader.common;

import android.view.View;

import java.util.Calendar;

/**
 * 防止 快速点击
 */
public abstract class UnDoubleClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave lastClickTime unchanged, so clicks at 5000, 5600 and 6001 ms pass,
        // drop, pass.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
