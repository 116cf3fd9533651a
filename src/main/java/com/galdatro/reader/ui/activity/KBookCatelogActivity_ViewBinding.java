/*
 * Wires KBookCatelogActivity's view fields to the views inside a given root View, and clears them
 * again on unbind. The constructor looks each id up with Utils.findRequiredViewAsType, which
 * requires the view to exist and to have the stated class. unbind() nulls those same fields and
 * can run only once per binding.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KBookCatelogActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private KBookCatelogActivity target;

  /**
   * Every lookup is required, so the layout given as source must contain all nine ids with
   * matching view classes.
   */
  public KBookCatelogActivity_ViewBinding(KBookCatelogActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    target.tv_chapter_count = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'tv_chapter_count'", TextView.class);
    target.iv_ascend = Utils.findRequiredViewAsType(source, R.id.iv_ascend, "field 'iv_ascend'", ImageView.class);
    target.btn_download_state = Utils.findRequiredViewAsType(source, R.id.btn_download_state, "field 'btn_download_state'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.rl_content_list = Utils.findRequiredViewAsType(source, R.id.rl_content_list, "field 'rl_content_list'", RelativeLayout.class);
    target.rl_download = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);
    target.rl_list_top = Utils.findRequiredViewAsType(source, R.id.rl_list_top, "field 'rl_list_top'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and then cleared, so the fields below can still be reset
    // after the binding is marked as cleared.
    KBookCatelogActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mLvContent = null;
    target.tv_chapter_count = null;
    target.iv_ascend = null;
    target.btn_download_state = null;
    target.rl_error_view = null;
    target.rl_content_list = null;
    target.rl_download = null;
    target.rl_list_top = null;
  }
}
