/*
 * The constructor inflates the frame layout, then inflates each chosen state layout into its
 * container. A container left without children counts as absent, so showEmpty and showError fall
 * back to the list. showOnly is the one switch for which state view shows: it stops the refresh
 * spinner, shows at most one state container and hides the list whenever a state view is up. An
 * observer on the current adapter calls update on every change it reports, so progress or error
 * stays only until that adapter next reports one. The tip bar works apart from these states.
 */
package com.galdatro.reader.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdatro.reader.R;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.galdatro.reader.view.recyclerview.swipe.OnRefreshListener;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a progress, an empty and an error view in its
 * place, and a tip bar on top.
 * <p>
 * The state views come from the attributes layout_progress, layout_empty and layout_error (own
 * plain progress and error views by default, no empty view). After setAdapter the list follows
 * its adapter: with no items it shows the empty view (if there is one), else the list.
 * setAdapterWithProgress shows the progress view until the adapter first changes. A tap on the
 * error view shows progress and calls the refresh listener.
 */
public class EasyRecyclerView extends FrameLayout {

    private static final long TIP_SHOW_MILLIS = 2200;

    /**
     * Pull-to-refresh stays disabled until setRefreshListener.
     */
    private final SwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private final ViewGroup mProgressView;
    private final ViewGroup mEmptyView;
    private final ViewGroup mErrorView;
    private final TextView mTipView;

    private OnRefreshListener mRefreshListener;
    /**
     * Posted on this view. setTipViewText removes it, so an older delayed hide cannot close a
     * newer tip.
     */
    private final Runnable mHideTip = new Runnable() {
        @Override
        public void run() {
            mTipView.setVisibility(GONE);
        }
    };

    /**
     * Every kind of change reruns update, which uses only the item count and ignores the
     * positions.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int progressLayout = R.layout.view_erv_progress;
        // 0 means no layout; getResourceId returns the default given here when the attribute is
        // absent.
        int emptyLayout = 0;
        int errorLayout = R.layout.view_erv_error;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
            progressLayout = a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, progressLayout);
            emptyLayout = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, emptyLayout);
            errorLayout = a.getResourceId(R.styleable.EasyRecyclerView_layout_error, errorLayout);
            // The TypedArray must be recycled once its values are read.
            a.recycle();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_easy_recycler, this);
        mPtrLayout = findViewById(R.id.erv_swipe);
        mRecycler = findViewById(R.id.erv_recycler);
        mProgressView = findViewById(R.id.erv_progress);
        mEmptyView = findViewById(R.id.erv_empty);
        mErrorView = findViewById(R.id.erv_error);
        mTipView = findViewById(R.id.erv_tip);
        // With a root passed, each layout is inflated into its container and attached to it, which
        // is what makes getChildCount non-zero.
        if (progressLayout != 0) inflater.inflate(progressLayout, mProgressView);
        if (emptyLayout != 0) inflater.inflate(emptyLayout, mEmptyView);
        if (errorLayout != 0) inflater.inflate(errorLayout, mErrorView);
        mPtrLayout.setEnabled(false);
        // The retry works only when a refresh listener is set; otherwise a tap on the error view
        // does nothing.
        mErrorView.setOnClickListener(v -> {
            if (mRefreshListener != null) {
                showProgress();
                mRefreshListener.onRefresh();
            }
        });
        // The view starts with the list showing, before any adapter is set.
        showRecycler();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> old = mRecycler.getAdapter();
        if (old != null) {
            // Unregistering stops changes in the old adapter from switching this view's state.
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        // Sets the state from the current count at once, so an empty adapter shows the empty view.
        update();
    }

    /** Sets the adapter and shows the progress view until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
        setAdapter(adapter);
        // Progress comes after setAdapter so it overrides the state update chose; the adapter's
        // next notification replaces it.
        showProgress();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void removeAllItemDecoration() {
        // Removing index 0 until the count is 0 clears every decoration.
        while (mRecycler.getItemDecorationCount() > 0) {
            mRecycler.removeItemDecorationAt(0);
        }
    }

    /** Turns pull-to-refresh on; the listener also serves the error view's retry tap. */
    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        mPtrLayout.setEnabled(true);
        // The same listener is kept in mRefreshListener for the error view's retry tap.
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    /** The container of the empty view (the layout_empty layout, if any). */
    public View getEmptyView() {
        return mEmptyView;
    }

    public void showRecycler() {
        showOnly(null);
        mRecycler.setVisibility(VISIBLE);
    }

    public void showProgress() {
        showOnly(mProgressView);
    }

    public void showEmpty() {
        // No children means no layout_empty was given, so the list shows instead.
        if (mEmptyView.getChildCount() > 0) {
            showOnly(mEmptyView);
        } else {
            showRecycler();
        }
    }

    public void showError() {
        if (mErrorView.getChildCount() > 0) {
            showOnly(mErrorView);
        } else {
            showRecycler();
        }
    }

    /** Shows the tip bar with this text until hideTipView. */
    public void setTipViewText(String text) {
        // Cancelling the pending hide keeps this tip up until hideTipView is called.
        removeCallbacks(mHideTip);
        mTipView.setText(text);
        mTipView.setVisibility(VISIBLE);
    }

    public void hideTipView(long delayMillis) {
        removeCallbacks(mHideTip);
        // Replaces any earlier pending hide, so the delay counts from this call.
        postDelayed(mHideTip, delayMillis);
    }

    public void showTipViewAndDelayClose(String text) {
        setTipViewText(text);
        hideTipView(TIP_SHOW_MILLIS);
    }

    private void showOnly(View stateView) {
        // Any state change stops the refresh spinner, including showRecycler after new data
        // arrives.
        mPtrLayout.setRefreshing(false);
        mProgressView.setVisibility(stateView == mProgressView ? VISIBLE : GONE);
        mEmptyView.setVisibility(stateView == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(stateView == mErrorView ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the list in the layout while a state view covers it.
        mRecycler.setVisibility(stateView == null ? VISIBLE : INVISIBLE);
    }

    private void update() {
        RecyclerView.Adapter<?> adapter = mRecycler.getAdapter();
        if (adapter == null) {
            // With no adapter the current state is kept.
            return;
        }
        // For RecyclerArrayAdapter only the items are counted and the load-more footer is not: 3
        // items plus the footer count as 3.
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter<?>) adapter).getCount() : adapter.getItemCount();
        if (count == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }
}
