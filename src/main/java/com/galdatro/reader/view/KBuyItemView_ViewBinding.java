/*
 * Binds and unbinds the four view fields of KBuyItemView. The constructor looks up each view by id
 * under source and stores it in the target, and unbind clears the same fields so the view drops
 * those references.
 */
package com.galdatro.reader.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KBuyItemView_ViewBinding implements Unbinder {
  private KBuyItemView target;

  @UiThread
  public KBuyItemView_ViewBinding(KBuyItemView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent under source or the view has
    // another type, and the message names the field.
    target.tv_product_count = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tv_product_count'", TextView.class);
    target.tv_product_des_item1 = Utils.findRequiredViewAsType(source, R.id.tv_product_des_item1, "field 'tv_product_des_item1'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_mark = Utils.findRequiredViewAsType(source, R.id.tv_product_mark, "field 'tv_product_mark'", ImageView.class);
  }

  @Override
  public void unbind() {
    KBuyItemView target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_count = null;
    target.tv_product_des_item1 = null;
    target.tv_product_price = null;
    target.tv_product_mark = null;
  }
}
