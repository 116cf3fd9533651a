/*
 * Counts down to a fixed end time on the elapsedRealtime clock. mTick recomputes the time left
 * from that end time on each run, shows it, and posts itself again on a main-thread handler, so
 * late ticks don't add up to drift. start sets the end time and runs a tick at once. Detaching
 * only removes the pending tick and keeps mEndAt and mRunning, so attaching resumes the count. If
 * the end passed while the view was detached, the listener fires on reattach.
 */
package com.galdatro.reader.view.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Text view counting down to zero, shown as HH:MM:SS (hours may pass 24) and updated every second.
 * At zero it calls the end listener once.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private static final long TICK_MILLIS = 1000;

    private long mEndAt;
    /**
     * This stays true across detach so onAttachedToWindow knows to resume. Only reaching zero
     * clears it.
     */
    private boolean mRunning;
    private OnCountdownEndListener mOnCountdownEndListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long remain = mEndAt - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                mRunning = false;
                show(0);
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            show(remain);
            // Next tick when the shown second changes.
            long delay = remain % TICK_MILLIS;
            // Remain 2500 shows 3 s (rounded up) and waits 500 ms, so the next tick shows 2 at
            // 2000. Remain exactly 2000 gives a delay of 0, which is replaced by a full second.
            mHandler.postDelayed(this, delay == 0 ? TICK_MILLIS : delay);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts counting down from millis (a running countdown restarts). */
    public void start(long millis) {
        mHandler.removeCallbacks(mTick);
        // With millis 0 or less, the tick run below shows 00:00:00 and calls the end listener
        // inside this call.
        mEndAt = SystemClock.elapsedRealtime() + millis;
        mRunning = true;
        mTick.run();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.mOnCountdownEndListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            mHandler.removeCallbacks(mTick);
            mTick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    private void show(long millis) {
        // Rounded up, so the last second shows 00:00:01 rather than 00:00:00.
        long seconds = (millis + TICK_MILLIS - 1) / TICK_MILLIS;
        // Hours are not wrapped at 24: 90061 seconds shows 25:01:01.
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
