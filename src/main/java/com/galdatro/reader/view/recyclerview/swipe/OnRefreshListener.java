package com.galdatro.reader.view.recyclerview.swipe;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh callback of EasyRecyclerView. It is the SwipeRefreshLayout listener itself, so
 * it can be handed straight to EasyRecyclerView.getSwipeToRefresh().setOnRefreshListener.
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
