/*
 * Finds the check-in dialog's four views by id in its root view, checks each one's type, and sets
 * them on the dialog's fields. Later unbind nulls those fields and stops the binding from being
 * used again.
 */
package com.galdatro.reader.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KCheckInDialog_ViewBinding implements Unbinder {
  private KCheckInDialog target;

  public KCheckInDialog_ViewBinding(KCheckInDialog target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so the layout must hold all
    // four ids.
    target.rv_checkin_days = Utils.findRequiredViewAsType(source, R.id.rv_checkin_days, "field 'rv_checkin_days'", RecyclerView.class);
    target.tv_check_in_button = Utils.findRequiredViewAsType(source, R.id.tv_check_in_button, "field 'tv_check_in_button'", TextView.class);
    target.cb_tip = Utils.findRequiredViewAsType(source, R.id.cb_tip, "field 'cb_tip'", CheckBox.class);
    target.iv_close_dialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'iv_close_dialog'", ImageView.class);
  }

  @Override
  public void unbind() {
    KCheckInDialog target = this.target;
    // Unbinding twice throws, because target is cleared on first use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_checkin_days = null;
    target.tv_check_in_button = null;
    target.cb_tip = null;
    target.iv_close_dialog = null;
  }
}
