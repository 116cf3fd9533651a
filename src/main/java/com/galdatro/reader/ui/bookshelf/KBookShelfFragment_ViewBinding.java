/*
 * Connects a bookshelf fragment's tab strip, pager and two image fields to views found in a source
 * view, and sets those fields back to null on unbind. The binding holds its target only until the
 * first unbind.
 */
package com.galdatro.reader.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galdatro.reader.R;

public class KBookShelfFragment_ViewBinding implements Unbinder {
  private KBookShelfFragment target;

  public KBookShelfFragment_ViewBinding(KBookShelfFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view
    // or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.iv_recent_reader = Utils.findRequiredViewAsType(source, R.id.iv_recent_reader, "field 'iv_recent_reader'", ImageView.class);
    target.iv_recent_manage = Utils.findRequiredViewAsType(source, R.id.iv_recent_manage, "field 'iv_recent_manage'", ImageView.class);
  }

  @Override
  public void unbind() {
    KBookShelfFragment target = this.target;
    // The target is cleared here, so a second unbind finds null and throws; unbind may run only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.iv_recent_reader = null;
    target.iv_recent_manage = null;
  }
}
