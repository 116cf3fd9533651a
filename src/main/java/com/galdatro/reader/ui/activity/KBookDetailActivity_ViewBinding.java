/*
 * Connects the book detail screen's layout to its activity: the constructor looks up each required
 * view by id, stores it in the activity's fields, and wires four views to click handlers on the
 * activity. The four clickable views are also kept here, so that unbind can later detach their
 * listeners. The bind-then-unbind order is enforced: unbind clears the activity reference first,
 * so a second unbind throws instead of running again. After unbind every view field on the
 * activity is null, so any code that touches those fields afterwards must expect null.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

/**
 * Holds the bound activity and the clickable views between binding and unbinding; an instance is
 * usable for one bind and one unbind only.
 */
public class KBookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private KBookDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the read button; the same applies to
   * the three view fields below.
   */
  private View btnReadView;

  private View btnJoinCollectionView;

  private View tvLongIntroView;

  private View tvExpandView;

  /**
   * Every lookup here is required: Butter Knife throws if an id is missing from the layout or has
   * the wrong view type, and the quoted description names the field in that error. Binding
   * therefore fails at the first absent view rather than leaving a null field.
   */
  public KBookDetailActivity_ViewBinding(final KBookDetailActivity target, View source) {
    this.target = target;

    View view;
    // The cover is bound from the layout id drawee_bookCover, whose name differs from the field it
    // fills.
    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.drawee_bookCover, "field 'mIvBookCover'", ImageView.class);
    target.iv_xianmian_tag = Utils.findRequiredViewAsType(source, R.id.iv_xianmian_tag, "field 'iv_xianmian_tag'", ImageView.class);
    target.iv_xianmian_tag_large = Utils.findRequiredViewAsType(source, R.id.iv_xianmian_tag_large, "field 'iv_xianmian_tag_large'", ImageView.class);
    target.mTvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_bookTitle, "field 'mTvBookTitle'", TextView.class);
    target.mTvCatgory = Utils.findRequiredViewAsType(source, R.id.tv_catgory, "field 'mTvCatgory'", TextView.class);
    target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_wordCount, "field 'mTvWordCount'", TextView.class);
    // A view that both fills a field and gets a click handler is found once and then cast, and the
    // description names both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'mBtnRead' and method 'onClickRead'");
    target.mBtnRead = Utils.castView(view, R.id.btn_read, "field 'mBtnRead'", Button.class);
    btnReadView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClickRead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_joinCollection, "field 'mBtnJoinCollection' and method 'onClickJoinCollection'");
    target.mBtnJoinCollection = Utils.castView(view, R.id.btn_joinCollection, "field 'mBtnJoinCollection'", Button.class);
    btnJoinCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoinCollection();
      }
    });
    // Tapping the long introduction text calls collapseLongIntro on the activity.
    view = Utils.findRequiredView(source, R.id.tv_longIntro, "field 'mTvlongIntro' and method 'collapseLongIntro'");
    target.mTvlongIntro = Utils.castView(view, R.id.tv_longIntro, "field 'mTvlongIntro'", TextView.class);
    tvLongIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collapseLongIntro();
      }
    });
    target.mTvRecommendBookList = Utils.findRequiredViewAsType(source, R.id.tv_recommendBookList, "field 'mTvRecommendBookList'", TextView.class);
    target.mTvAuther = Utils.findRequiredViewAsType(source, R.id.tv_auther, "field 'mTvAuther'", TextView.class);
    target.tagStatus = Utils.findRequiredViewAsType(source, R.id.tag_status, "field 'tagStatus'", TextView.class);
    target.tagStatus2 = Utils.findRequiredViewAsType(source, R.id.tag_status2, "field 'tagStatus2'", TextView.class);
    // Tapping the expand text calls collapseExpand, a different handler from the long introduction
    // above.
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'collapseExpand'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    tvExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collapseExpand();
      }
    });
    target.tv_left_views = Utils.findRequiredViewAsType(source, R.id.tv_left_views, "field 'tv_left_views'", TextView.class);
    target.mRvRecommendBoookList = Utils.findRequiredViewAsType(source, R.id.rv_RecommendBoookList, "field 'mRvRecommendBoookList'", RecyclerView.class);
    target.mContentCount = Utils.findRequiredViewAsType(source, R.id.tv_ContentCount, "field 'mContentCount'", TextView.class);
    target.mRlCatelog = Utils.findRequiredViewAsType(source, R.id.rl_catelog, "field 'mRlCatelog'", RelativeLayout.class);
    target.rl_editor_content = Utils.findRequiredViewAsType(source, R.id.rl_editor_content, "field 'rl_editor_content'", RelativeLayout.class);
    target.tv_editor_value = Utils.findRequiredViewAsType(source, R.id.tv_editor_value, "field 'tv_editor_value'", TextView.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_bottom_content = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'll_bottom_content'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.radio_comment = Utils.findRequiredViewAsType(source, R.id.radio_comment, "field 'radio_comment'", RadioGroup.class);
    target.radio_sort_hot = Utils.findRequiredViewAsType(source, R.id.radio_sort_hot, "field 'radio_sort_hot'", RadioButton.class);
    target.radio_sort_new = Utils.findRequiredViewAsType(source, R.id.radio_sort_new, "field 'radio_sort_new'", RadioButton.class);
    target.rl_comment_detail = Utils.findRequiredViewAsType(source, R.id.rl_comment_detail, "field 'rl_comment_detail'", RelativeLayout.class);
    target.rl_comment_none = Utils.findRequiredViewAsType(source, R.id.rl_comment_none, "field 'rl_comment_none'", RelativeLayout.class);
    target.rl_comment_loading = Utils.findRequiredViewAsType(source, R.id.rl_comment_loading, "field 'rl_comment_loading'", RelativeLayout.class);
    target.rl_comment_more = Utils.findRequiredViewAsType(source, R.id.rl_comment_more, "field 'rl_comment_more'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.lv_space = Utils.findRequiredView(source, R.id.lv_space, "field 'lv_space'");
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", RecyclerView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    target.cmt_count = Utils.findRequiredViewAsType(source, R.id.cmt_count, "field 'cmt_count'", TextView.class);
  }

  /**
   * Clears the activity reference first, then every bound field, then the listeners, so no view
   * keeps the activity reachable through a click handler.
   */
  @Override
  public void unbind() {
    KBookDetailActivity target = this.target;
    // A second call finds target already null and fails here instead of dereferencing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBookCover = null;
    target.iv_xianmian_tag = null;
    target.iv_xianmian_tag_large = null;
    target.mTvBookTitle = null;
    target.mTvCatgory = null;
    target.mTvWordCount = null;
    target.mBtnRead = null;
    target.mBtnJoinCollection = null;
    target.mTvlongIntro = null;
    target.mTvRecommendBookList = null;
    target.mTvAuther = null;
    target.tagStatus = null;
    target.tagStatus2 = null;
    target.tvExpand = null;
    target.tv_left_views = null;
    target.mRvRecommendBoookList = null;
    target.mContentCount = null;
    target.mRlCatelog = null;
    target.rl_editor_content = null;
    target.tv_editor_value = null;
    target.ll_progressbar = null;
    target.ll_content = null;
    target.ll_bottom_content = null;
    target.rl_error_view = null;
    target.rv_tags = null;
    target.radio_comment = null;
    target.radio_sort_hot = null;
    target.radio_sort_new = null;
    target.rl_comment_detail = null;
    target.rl_comment_none = null;
    target.rl_comment_loading = null;
    target.rl_comment_more = null;
    target.lv_space = null;
    target.comment_list = null;
    target.btnComment = null;
    target.cmt_count = null;

    // Each listener captured the activity when it was created; setting it to null stops the view
    // from holding that activity.
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    btnJoinCollectionView.setOnClickListener(null);
    btnJoinCollectionView = null;
    tvLongIntroView.setOnClickListener(null);
    tvLongIntroView = null;
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
  }
}
