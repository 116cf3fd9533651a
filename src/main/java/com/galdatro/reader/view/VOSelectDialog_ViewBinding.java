/*
 * Binds and unbinds the five view fields of VOSelectDialog. The constructor finds each view by id
 * under source and assigns it to the target, and unbind nulls those fields and the target
 * reference.
 */
package com.galdatro.reader.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class VOSelectDialog_ViewBinding implements Unbinder {
  private VOSelectDialog target;

  @UiThread
  public VOSelectDialog_ViewBinding(VOSelectDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view has
    // another type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", RecyclerView.class);
    target.cb_user_check = Utils.findRequiredViewAsType(source, R.id.cb_user_check, "field 'cb_user_check'", CheckBox.class);
    target.tv_user_check = Utils.findRequiredViewAsType(source, R.id.tv_user_check, "field 'tv_user_check'", TextView.class);
    target.tv_product_conis = Utils.findRequiredViewAsType(source, R.id.tv_product_conis, "field 'tv_product_conis'", TextView.class);
    target.tv_product_gifts = Utils.findRequiredViewAsType(source, R.id.tv_product_gifts, "field 'tv_product_gifts'", TextView.class);
  }

  @Override
  public void unbind() {
    VOSelectDialog target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the dialog's views be collected while the dialog object itself
    // lives on.
    target.mRvList = null;
    target.cb_user_check = null;
    target.tv_user_check = null;
    target.tv_product_conis = null;
    target.tv_product_gifts = null;
  }
}
