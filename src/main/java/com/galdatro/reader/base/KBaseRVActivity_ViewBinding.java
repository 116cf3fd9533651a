/*
 * Butter Knife binding for KBaseRVActivity: it finds the recycler view in the inflated layout,
 * assigns it to the activity's field, and clears that field on unbind.
 */
package com.galdatro.reader.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;
import com.galdatro.reader.view.recyclerview.EasyRecyclerView;

public class KBaseRVActivity_ViewBinding implements Unbinder {
  private KBaseRVActivity target;

  @UiThread
  public KBaseRVActivity_ViewBinding(KBaseRVActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is not an EasyRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_novleList, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    KBaseRVActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
