/*
 * Binds KPurchaseActivity's five layout views by id, failing at bind time through
 * Utils.findRequiredViewAsType when a view is missing or has the wrong type; unbind nulls them all
 * again.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KPurchaseActivity_ViewBinding implements Unbinder {
  private KPurchaseActivity target;

  public KPurchaseActivity_ViewBinding(KPurchaseActivity target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.btn_purchase_line = Utils.findRequiredViewAsType(source, R.id.btn_purchase_line, "field 'btn_purchase_line'", Button.class);
    target.rv_buy_show = Utils.findRequiredViewAsType(source, R.id.rv_buy_show, "field 'rv_buy_show'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KPurchaseActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.ll_progressbar = null;
    target.rl_error_view = null;
    target.btn_purchase_line = null;
    target.rv_buy_show = null;
  }
}
