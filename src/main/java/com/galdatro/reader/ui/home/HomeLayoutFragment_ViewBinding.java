/*
 * Finds the seven views of a HomeLayoutFragment by ID inside the given root view and stores them
 * in the fragment's fields, including the pager, tab bar, search and discover controls and the
 * progress and error views. ButterKnife's findRequiredViewAsType throws when an ID is missing or
 * the view has another type. unbind nulls every one of those fields and drops its reference to the
 * fragment.
 */
package com.galdatro.reader.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galdatro.reader.R;

public class HomeLayoutFragment_ViewBinding implements Unbinder {
  private HomeLayoutFragment target;

  public HomeLayoutFragment_ViewBinding(HomeLayoutFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_home_discover = Utils.findRequiredViewAsType(source, R.id.tv_home_discover, "field 'tv_home_discover'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.btn_home_retry = Utils.findRequiredViewAsType(source, R.id.btn_home_retry, "field 'btn_home_retry'", Button.class);
  }

  @Override
  public void unbind() {
    HomeLayoutFragment target = this.target;
    // Clearing works once per binding; target is set to null next, so calling unbind again throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_home_discover = null;
    target.rl_search = null;
    target.mTabLayout = null;
    target.ll_progressbar = null;
    target.rl_error_view = null;
    target.btn_home_retry = null;
  }
}
