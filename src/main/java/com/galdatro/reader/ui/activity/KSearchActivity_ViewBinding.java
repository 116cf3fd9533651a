/*
 * Binds the search screen's extra views after the base binding of KBaseRVActivity, finding each by
 * id and checking its type, and makes the clear view call clearSearchHistory on a click. unbind
 * reverses this: it nulls this class's fields, removes the click listener, and then lets the base
 * binding clear its own.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity_ViewBinding;
import com.galdatro.reader.view.KTagGroup;

/**
 * Binds the search screen's hot-word and history views on top of the base list binding, and wires
 * the clear view to clearSearchHistory().
 */
public class KSearchActivity_ViewBinding extends KBaseRVActivity_ViewBinding {
  private KSearchActivity target;

  private View tvClearView;

  public KSearchActivity_ViewBinding(final KSearchActivity target, View source) {
    // The base list views are bound first; both bindings share the same target and source.
    super(target, source);
    this.target = target;

    View view;
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.mTTagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'mTTagGroup'", KTagGroup.class);
    target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'lvSearchHistory'", ListView.class);
    target.mTvChangeWords = Utils.findRequiredViewAsType(source, R.id.home_change_words, "field 'mTvChangeWords'", TextView.class);
    target.mLayoutHotWord = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'mLayoutHotWord'", RelativeLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    // One lookup serves both the tvClear field and the click handler, and the description names
    // both for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'clearSearchHistory'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    // Kept so that unbind can take the listener off the view again.
    tvClearView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // re-enabled it after the previous one, so a quick double tap clears only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchHistory();
      }
    });
  }

  @Override
  public void unbind() {
    KSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHistory = null;
    target.mTTagGroup = null;
    target.lvSearchHistory = null;
    target.mTvChangeWords = null;
    target.mLayoutHotWord = null;
    target.mRootLayout = null;
    target.tvClear = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;

    super.unbind();
  }
}
