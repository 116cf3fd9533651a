/*
 * Hosts a ViewPager2 whose inner RecyclerView draws into its side padding, so the neighbouring
 * pages show at the edges. The padding is recomputed from the view width on every size change and
 * on every setPageLayout. Auto play is a runnable on this view that posts itself again.
 * setAutoPlay, attach and detach each remove any pending post before posting, so only one chain
 * runs. setPageTransformer reads pageMargin when it is called, and setPageLayout replaces whatever
 * transformer was set, so setPageLayout has to run first.
 */
package com.galdatro.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A ViewPager2 of book covers where the neighbouring pages show at the sides: each page is
 * `pageWidth` wide, pages are `pageMargin` apart. With auto play it turns a page every few
 * seconds.
 */
public class LastChapterBanner extends FrameLayout {

    private static final long AUTO_PLAY_MILLIS = 3000;

    private final ViewPager2 viewPager2;
    private boolean autoPlay;
    private int pageWidth;
    private int pageMargin;
    /**
     * Moves forward one page and wraps around with the modulo: with 5 items on item 4 it goes to
     * item 0. With no adapter, or with one page or none, it skips the turn but still posts again
     * while autoPlay holds, so items added later start turning. The chain ends on the first run
     * after autoPlay becomes false.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
            if (autoPlay && adapter != null && adapter.getItemCount() > 1) {
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % adapter.getItemCount(), true);
            }
            if (autoPlay) {
                postDelayed(this, AUTO_PLAY_MILLIS);
            }
        }
    };

    public LastChapterBanner(Context context) {
        this(context, null);
    }

    public LastChapterBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Child 0 of ViewPager2 is its RecyclerView. Turning off clip-to-padding lets pages lying
        // in the padding be drawn, which is what shows the neighbours.
        RecyclerView pages = (RecyclerView) viewPager2.getChildAt(0);
        pages.setClipToPadding(false);
    }

    public LastChapterBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing first keeps repeated calls from stacking several chains, which would turn pages
        // faster than every three seconds.
        removeCallbacks(nextPage);
        if (autoPlay) {
            postDelayed(nextPage, AUTO_PLAY_MILLIS);
        }
        return this;
    }

    public LastChapterBanner setOffscreenLimit(int limit) {
        viewPager2.setOffscreenPageLimit(limit);
        return this;
    }

    /** Orientation (ViewPager2.ORIENTATION_*), the width of a page and the gap between pages. */
    public LastChapterBanner setPageLayout(int orientation, int pageWidth, int pageMargin) {
        viewPager2.setOrientation(orientation);
        this.pageWidth = pageWidth;
        this.pageMargin = pageMargin;
        // This replaces any composite set earlier through setPageTransformer, which leaves only
        // the margin.
        viewPager2.setPageTransformer(new MarginPageTransformer(pageMargin));
        // Before the first layout getWidth is 0, so no padding is set here; onSizeChanged applies
        // the real width later.
        applyPagePadding(getWidth());
        return this;
    }

    public LastChapterBanner setPageTransformer(ViewPager2.PageTransformer transformer) {
        CompositePageTransformer composite = new CompositePageTransformer();
        // pageMargin is read now, so it is 0 if setPageLayout has not run yet.
        composite.addTransformer(new MarginPageTransformer(pageMargin));
        composite.addTransformer(transformer);
        viewPager2.setPageTransformer(composite);
        return this;
    }

    public LastChapterBanner setPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager2.registerOnPageChangeCallback(callback);
        return this;
    }

    public LastChapterBanner setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager2.setAdapter(adapter);
        return this;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return viewPager2.getAdapter();
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager2.setCurrentItem(item, smoothScroll);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyPagePadding(w);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the wait after reattaching, because detaching removed the pending post.
        removeCallbacks(nextPage);
        if (autoPlay) {
            postDelayed(nextPage, AUTO_PLAY_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the page turns while the view is off the window.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void applyPagePadding(int width) {
        // For example, width 1080 with pageWidth 800 gives 140 on each side. If pageWidth is 0, or
        // not smaller than the width, there is no padding and a page fills the view.
        int padding = pageWidth > 0 && width > pageWidth ? (width - pageWidth) / 2 : 0;
        viewPager2.getChildAt(0).setPadding(padding, 0, padding, 0);
    }
}
