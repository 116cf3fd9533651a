/*
 * Assigns the three views the report context dialog needs from the inflated layout and clears them
 * again on unbind. Each lookup is required, so a layout lacking one of the ids makes binding throw
 * instead of leaving a null field.
 */
package com.galdatro.reader.ui.reportuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

import g2.ExtraKeys;

public class KReportContextDialog_ViewBinding implements Unbinder {
  private KReportContextDialog target;

  @UiThread
  public KReportContextDialog_ViewBinding(KReportContextDialog target, View source) {
    this.target = target;

    target.rl_report_item_cancel = Utils.findRequiredViewAsType(source, R.id.rl_report_item_cancel, ExtraKeys.decode("", ""), RelativeLayout.class);
    target.iv_report_close = Utils.findRequiredViewAsType(source, R.id.iv_report_close, ExtraKeys.decode("", ""), ImageView.class);
    target.feedback_option = Utils.findRequiredViewAsType(source, R.id.feedback_option, ExtraKeys.decode("", ""), RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind can run only once: target is cleared first, so a second call throws. Afterwards the
    // dialog no longer holds references to its views.
    KReportContextDialog target = this.target;
    if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
    this.target = null;

    target.rl_report_item_cancel = null;
    target.iv_report_close = null;
    target.feedback_option = null;
  }
}
