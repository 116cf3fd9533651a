package com.galdatro.reader.ui.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * The reading page: draws the loader's current page and turns pages by tap (left or right
 * third) or swipe (sideways; up and down in scroll mode), animated as the PageMode says. A tap
 * in the middle third goes to the TouchListener (the reader's menu).
 */
public class PageView extends View {

    public interface TouchListener {
        /** True when the touch is taken (e.g. it closes the menu) and turns no page. */
        boolean intercept();

        void center();
    }

    private NPageLoader mPageLoader;
    private TouchListener mTouchListener;
    private PageMode mPageMode = ReadSettingUtils.getInstance().getPageMode();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private int mDownX;
    private int mDownY;
    private boolean isIntercepted;
    // the page turned away from, drawn while the turn is animated
    private NPageLoader.TxtPage mOldPage;
    private boolean isTurnNext;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setPageLoader(NPageLoader pageLoader) {
        mPageLoader = pageLoader;
        if (getWidth() > 0) {
            pageLoader.prepareDisplay(getWidth(), getHeight());
        }
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    void setPageMode(PageMode pageMode) {
        mPageMode = pageMode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = x;
            mDownY = y;
            isIntercepted = mTouchListener != null && mTouchListener.intercept();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !isIntercepted) {
            int dx = x - mDownX;
            int dy = y - mDownY;
            int distance = mPageMode == PageMode.SCROLL ? dy : dx;
            if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                if (x > getWidth() / 3 && x < getWidth() * 2 / 3) {
                    if (mTouchListener != null) mTouchListener.center();
                } else {
                    turnPage(x >= getWidth() * 2 / 3);
                }
            } else if (Math.abs(distance) >= mTouchSlop) {
                // a swipe towards the start of the line (or the top) turns on
                turnPage(distance < 0);
            }
        }
        return true;
    }

    /** Turns one page on or back; false when there is none that way. */
    public boolean turnPage(boolean next) {
        if (mPageLoader == null) return false;
        NPageLoader.TxtPage old = mPageLoader.getCurPage();
        boolean turned = next ? mPageLoader.next() : mPageLoader.prev();
        if (turned && mPageMode != PageMode.NONE) {
            mOldPage = old;
            isTurnNext = next;
            int size = mPageMode == PageMode.SCROLL ? getHeight() : getWidth();
            mScroller.startScroll(0, 0, size, 0, 300);
        }
        invalidate();
        return turned;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader == null) return;
        NPageLoader.TxtPage page = mPageLoader.getCurPage();
        if (mOldPage == null || !mScroller.computeScrollOffset()) {
            mOldPage = null;
            mPageLoader.drawPage(canvas, page);
            return;
        }
        boolean vertical = mPageMode == PageMode.SCROLL;
        int size = vertical ? getHeight() : getWidth();
        float moved = mScroller.getCurrX();
        if (mPageMode == PageMode.COVER) {
            // the page on top moves: the old one away when turning on, the new one back in
            if (isTurnNext) {
                drawAt(canvas, page, 0, false);
                drawAt(canvas, mOldPage, -moved, false);
            } else {
                drawAt(canvas, mOldPage, 0, false);
                drawAt(canvas, page, moved - size, false);
            }
        } else {
            // slide and scroll: both pages move together
            float sign = isTurnNext ? -1 : 1;
            drawAt(canvas, mOldPage, sign * moved, vertical);
            drawAt(canvas, page, sign * (moved - size), vertical);
        }
        invalidate();
    }

    private void drawAt(Canvas canvas, NPageLoader.TxtPage page, float offset, boolean vertical) {
        canvas.save();
        canvas.translate(vertical ? 0 : offset, vertical ? offset : 0);
        mPageLoader.drawPage(canvas, page);
        canvas.restore();
    }
}
