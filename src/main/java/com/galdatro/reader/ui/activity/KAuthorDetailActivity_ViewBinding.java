/*
 * Binds KAuthorDetailActivity's views with Butter Knife. The constructor finds each required view
 * by id, casts it to the field's type and stores it on the activity. For the expand link, the
 * intro text and the follow button, it also keeps the view and attaches a debouncing click
 * listener that calls the matching activity method. unbind may run only once: it nulls every bound
 * field, removes the three listeners and drops the kept views.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

import g2.ExtraKeys;

public class KAuthorDetailActivity_ViewBinding implements Unbinder {
  private KAuthorDetailActivity target;

  /**
   * Kept so that unbind can remove the listener attached to this view.
   */
  private View expandView;

  private View longIntroView;

  private View followView;

  @UiThread
  public KAuthorDetailActivity_ViewBinding(final KAuthorDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_expand, ExtraKeys.get("", ""));
    target.tvExpand = Utils.castView(view, R.id.tv_expand, ExtraKeys.get("", ""), TextView.class);
    expandView = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks, so a double tap calls
    // collapseExpand once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collapseExpand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_long_intro, ExtraKeys.get("", ""));
    target.mTvlongIntro = Utils.castView(view, R.id.tv_long_intro, ExtraKeys.get("", ""), TextView.class);
    longIntroView = view;
    // A tap on the intro calls collapseLongIntro, which switches between 5 and 20 lines.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collapseLongIntro();
      }
    });
    target.iv_author = Utils.findRequiredViewAsType(source, R.id.iv_author, ExtraKeys.get("", ""), ImageView.class);
    target.tvAuthor_name = Utils.findRequiredViewAsType(source, R.id.tv_author_name, ExtraKeys.get("", ""), TextView.class);
    target.tvBookCount = Utils.findRequiredViewAsType(source, R.id.tv_book_count, ExtraKeys.get("", ""), TextView.class);
    target.llStoriesTitle = Utils.findRequiredViewAsType(source, R.id.ll_stories_title, ExtraKeys.get("", ""), LinearLayout.class);
    target.tv_follow_value = Utils.findRequiredViewAsType(source, R.id.tv_follow_value, ExtraKeys.get("", ""), TextView.class);
    target.mRvRecommendBoookList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_book_list, ExtraKeys.get("", ""), RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, ExtraKeys.get("", ""));
    target.btnFollow = Utils.castView(view, R.id.btn_follow, ExtraKeys.get("", ""), Button.class);
    followView = view;
    // A tap here calls onClickFollow, which checks login before following or unfollowing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, ExtraKeys.get("", ""), LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KAuthorDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException(ExtraKeys.get("", ""));
    this.target = null;

    target.tvExpand = null;
    target.mTvlongIntro = null;
    target.iv_author = null;
    target.tvAuthor_name = null;
    target.tvBookCount = null;
    target.llStoriesTitle = null;
    target.tv_follow_value = null;
    target.mRvRecommendBoookList = null;
    target.btnFollow = null;
    target.llContent = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // listener classes.
    expandView.setOnClickListener(null);
    expandView = null;
    longIntroView.setOnClickListener(null);
    longIntroView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
