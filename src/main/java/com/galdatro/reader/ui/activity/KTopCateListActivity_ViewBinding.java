/*
 * Looks up the four views KTopCateListActivity uses by id in the given root view and writes them
 * into its fields; unbind sets them back to null. findRequiredViewAsType fails if an id is missing
 * or a view has another type, so the inflated layout must contain all four with these types.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KTopCateListActivity_ViewBinding implements Unbinder {
  private KTopCateListActivity target;

  public KTopCateListActivity_ViewBinding(KTopCateListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nsv_container = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsv_container'", NestedScrollView.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    // The id rv_male_category is bound to the field mRvMaleCategory; because the two names differ,
    // a rename must change both this lookup and the activity's annotation.
    target.mRvMaleCategory = Utils.findRequiredViewAsType(source, R.id.rv_male_category, "field 'mRvMaleCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KTopCateListActivity target = this.target;
    // Taking and clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.nsv_container = null;
    target.rl_error_view = null;
    target.mRvMaleCategory = null;
  }
}
