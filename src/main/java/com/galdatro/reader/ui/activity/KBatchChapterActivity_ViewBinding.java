/*
 * Binds the batch purchase screen's views from a root view into the activity's fields, and clears
 * them again on unbind, under Butter Knife's Unbinder contract. The constructor must run before
 * the activity touches any bound view. After unbind every bound field is null; the activity's
 * refreshBalance returns early when tvUserBalance is null, which is the state left here.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galdatro.reader.R;
import g2.ExtraKeys;

public class KBatchChapterActivity_ViewBinding implements Unbinder {
  /**
   * Held from binding until unbind; setting it to null marks the binding as spent.
   */
  private KBatchChapterActivity target;

  @UiThread
  public KBatchChapterActivity_ViewBinding(KBatchChapterActivity target, View source) {
    this.target = target;

    // Each lookup needs a view under the given id with the given type, or Butter Knife throws and
    // names the field with the description string. The fields are package-private in the activity,
    // so this class in the same package can assign them.
    target.mIv_batch_close = Utils.findRequiredViewAsType(source, R.id.iv_batch_close, ExtraKeys.decode("", ""), ImageView.class);
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.ivBookCover, ExtraKeys.decode("", ""), ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, ExtraKeys.decode("", ""), TextView.class);
    target.tvBatchItemOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvBatchItemOriginalPrice, ExtraKeys.decode("", ""), TextView.class);
    target.tvUserBalance = Utils.findRequiredViewAsType(source, R.id.tvUserBalance, ExtraKeys.decode("", ""), TextView.class);
    target.tvUnlockChapterDetail = Utils.findRequiredViewAsType(source, R.id.tvUnlockChapterDetail, ExtraKeys.decode("", ""), TextView.class);
    target.tvBatchItemPrice = Utils.findRequiredViewAsType(source, R.id.tvBatchItemPrice, ExtraKeys.decode("", ""), TextView.class);
    target.tvUnlockTotal = Utils.findRequiredViewAsType(source, R.id.tvUnlockTotal, ExtraKeys.decode("", ""), TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_batch_item_discount, ExtraKeys.decode("", ""), TextView.class);
    target.llBatchItemInfo = Utils.findRequiredViewAsType(source, R.id.ll_batch_item_info, ExtraKeys.decode("", ""), ConstraintLayout.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, ExtraKeys.decode("", ""), ProgressBar.class);
    target.tvBatchPay = Utils.findRequiredViewAsType(source, R.id.tv_batch_pay, ExtraKeys.decode("", ""), TextView.class);
    target.tvBatchHint = Utils.findRequiredViewAsType(source, R.id.tv_batch_hint, ExtraKeys.decode("", ""), TextView.class);
    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, ExtraKeys.decode("", ""), RecyclerView.class);
    target.rlUnlock = Utils.findRequiredViewAsType(source, R.id.rl_unlock, ExtraKeys.decode("", ""), RelativeLayout.class);
    target.tvEmptyLayout = Utils.findRequiredViewAsType(source, R.id.tv_empty_layout, ExtraKeys.decode("", ""), TextView.class);
    target.cb_auto_download = Utils.findRequiredViewAsType(source, R.id.cb_auto_download, ExtraKeys.decode("", ""), CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KBatchChapterActivity target = this.target;
    // A second unbind finds the target already cleared and throws, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Drops every view reference, so the activity keeps no views after unbind.
    target.mIv_batch_close = null;
    target.ivBookCover = null;
    target.tvBookName = null;
    target.tvBatchItemOriginalPrice = null;
    target.tvUserBalance = null;
    target.tvUnlockChapterDetail = null;
    target.tvBatchItemPrice = null;
    target.tvUnlockTotal = null;
    target.tvDiscount = null;
    target.llBatchItemInfo = null;
    target.pb_loading = null;
    target.tvBatchPay = null;
    target.tvBatchHint = null;
    target.mRvBg = null;
    target.rlUnlock = null;
    target.tvEmptyLayout = null;
    target.cb_auto_download = null;
  }
}
