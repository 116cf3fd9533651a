/*
 * Finds the five views of a BookListFragment by ID inside the given root view and stores them in
 * the fragment's fields; ButterKnife's findRequiredViewAsType throws when an ID is missing or the
 * view has another type. unbind clears those fields and forgets the fragment.
 */
package com.galdatro.reader.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class BookListFragment_ViewBinding implements Unbinder {
  private BookListFragment target;

  public BookListFragment_ViewBinding(BookListFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.btn_home_retry = Utils.findRequiredViewAsType(source, R.id.btn_home_retry, "field 'btn_home_retry'", Button.class);
  }

  @Override
  public void unbind() {
    BookListFragment target = this.target;
    // A binding can be cleared once; target is nulled below, so a second unbind call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_progressbar = null;
    target.rl_error_view = null;
    target.btn_home_retry = null;
  }
}
