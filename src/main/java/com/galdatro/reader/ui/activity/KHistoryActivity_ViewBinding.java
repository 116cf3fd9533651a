/*
 * Binds the history view pager from its layout into KHistoryActivity and clears it on unbind.
 * Calling unbind a second time throws.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KHistoryActivity_ViewBinding implements Unbinder {
  private KHistoryActivity target;

  @UiThread
  public KHistoryActivity_ViewBinding(KHistoryActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
