/*
 * Connects seven KPostCommentActivity view fields to views found by id and clears them on unbind.
 * The tv_user_name id fills the iv_user_name field, and rb_header_score fills ratingBar.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KPostCommentActivity_ViewBinding implements Unbinder {
  private KPostCommentActivity target;

  public KPostCommentActivity_ViewBinding(KPostCommentActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted field name goes into the
    // exception message when it is missing.
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.tv_post_btn = Utils.findRequiredViewAsType(source, R.id.tv_post_btn, "field 'tv_post_btn'", TextView.class);
    target.tv_post_count = Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'tv_post_count'", TextView.class);
    target.iv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'iv_user_name'", TextView.class);
    target.iv_post_back = Utils.findRequiredViewAsType(source, R.id.iv_post_back, "field 'iv_post_back'", ImageView.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_header_score, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    KPostCommentActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.et_feedback = null;
    target.tv_post_btn = null;
    target.tv_post_count = null;
    target.iv_user_name = null;
    target.iv_post_back = null;
    target.iv_profile = null;
    target.ratingBar = null;
  }
}
