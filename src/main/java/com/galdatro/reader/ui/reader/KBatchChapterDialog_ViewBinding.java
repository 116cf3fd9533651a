/*
 * Connects each view field of KBatchChapterDialog to its view in the inflated layout, and releases
 * them again. The constructor looks up each id under source and casts it to the field's type.
 * unbind sets every field back to null, after which KBatchChapterDialog.updateView returns early
 * because its guard view is null.
 */
package com.galdatro.reader.ui.reader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class KBatchChapterDialog_ViewBinding implements Unbinder {
  /**
   * Bound dialog; becomes null after unbind, which marks the binding as used up.
   */
  private KBatchChapterDialog target;

  public KBatchChapterDialog_ViewBinding(KBatchChapterDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or has
    // another view type.
    target.mIv_batch_close = Utils.findRequiredViewAsType(source, R.id.iv_batch_close, "field 'mIv_batch_close'", ImageView.class);
    target.mTv_batch_item_price_o = Utils.findRequiredViewAsType(source, R.id.tv_batch_item_price_o, "field 'mTv_batch_item_price_o'", TextView.class);
    target.mTv_batch_des = Utils.findRequiredViewAsType(source, R.id.tv_batch_des, "field 'mTv_batch_des'", TextView.class);
    target.mTv_batch_item_balance_o = Utils.findRequiredViewAsType(source, R.id.tv_batch_item_balance_o, "field 'mTv_batch_item_balance_o'", TextView.class);
    target.mTv_batch_item_chapter_content = Utils.findRequiredViewAsType(source, R.id.tv_batch_item_chapter_content, "field 'mTv_batch_item_chapter_content'", TextView.class);
    target.tv_vip_open = Utils.findRequiredViewAsType(source, R.id.tv_vip_open, "field 'tv_vip_open'", TextView.class);
    target.tv_batch_item_price_z = Utils.findRequiredViewAsType(source, R.id.tv_batch_item_price_z, "field 'tv_batch_item_price_z'", TextView.class);
    target.ll_batch_des = Utils.findRequiredViewAsType(source, R.id.ll_batch_des, "field 'll_batch_des'", LinearLayout.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_batch_pay = Utils.findRequiredViewAsType(source, R.id.tv_batch_pay, "field 'tv_batch_pay'", TextView.class);
    target.btn_vip_open = Utils.findRequiredViewAsType(source, R.id.btn_vip_open, "field 'btn_vip_open'", RelativeLayout.class);
    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rvBg, "field 'mRvBg'", RecyclerView.class);
    target.rl_start_sub = Utils.findRequiredViewAsType(source, R.id.rl_start_sub, "field 'rl_start_sub'", RelativeLayout.class);
    target.cb_auto_download = Utils.findRequiredViewAsType(source, R.id.cb_auto_download, "field 'cb_auto_download'", CheckBox.class);
  }

  @Override
  public void unbind() {
    KBatchChapterDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // dialog.
    this.target = null;

    target.mIv_batch_close = null;
    target.mTv_batch_item_price_o = null;
    target.mTv_batch_des = null;
    target.mTv_batch_item_balance_o = null;
    target.mTv_batch_item_chapter_content = null;
    target.tv_vip_open = null;
    target.tv_batch_item_price_z = null;
    target.ll_batch_des = null;
    target.pb_loading = null;
    target.tv_batch_pay = null;
    target.btn_vip_open = null;
    target.mRvBg = null;
    target.rl_start_sub = null;
    target.cb_auto_download = null;
  }
}
