/*
 * Fills the dialog's cancel row and three option rows from the inflated layout and releases them
 * on unbind. Every lookup is required, so a layout missing any of the four ids fails at bind time
 * rather than later on a null field.
 */
package com.galdatro.reader.ui.reportuser;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

import g2.ExtraKeys;

public class KReportUserDialog_ViewBinding implements Unbinder {
  private KReportUserDialog target;

  @UiThread
  public KReportUserDialog_ViewBinding(KReportUserDialog target, View source) {
    this.target = target;

    target.rl_report_item_cancel = Utils.findRequiredViewAsType(source, R.id.rl_report_item_cancel, ExtraKeys.decode("", ""), RelativeLayout.class);
    target.rl_report_item1 = Utils.findRequiredViewAsType(source, R.id.rl_report_item1, ExtraKeys.decode("", ""), RelativeLayout.class);
    target.rl_report_item2 = Utils.findRequiredViewAsType(source, R.id.rl_report_item2, ExtraKeys.decode("", ""), RelativeLayout.class);
    target.rl_report_item3 = Utils.findRequiredViewAsType(source, R.id.rl_report_item3, ExtraKeys.decode("", ""), RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw. The dialog's four view fields are then
    // nulled so it holds no views.
    KReportUserDialog target = this.target;
    if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
    this.target = null;

    target.rl_report_item_cancel = null;
    target.rl_report_item1 = null;
    target.rl_report_item2 = null;
    target.rl_report_item3 = null;
  }
}
