package com.galdatro.reader.ui.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the fragment's view fields from its inflated layout by resource id.
 */
public class KCheckInFragment_ViewBinding implements Unbinder {
  private KCheckInFragment target;

  public KCheckInFragment_ViewBinding(KCheckInFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so the layout must contain
    // all nine views.
    target.rl_content = Utils.findRequiredViewAsType(source, 2131296842, "field 'rl_content'", RelativeLayout.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, 2131296667, "field 'll_progressbar'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, 2131296852, "field 'rl_error_view'", RelativeLayout.class);
    target.recyclerview_checkin_days = Utils.findRequiredViewAsType(source, 2131296807, "field 'recyclerview_checkin_days'", RecyclerView.class);
    target.recyclerview_weal_list = Utils.findRequiredViewAsType(source, 2131296808, "field 'recyclerview_weal_list'", RecyclerView.class);
    target.tv_check_in_button = Utils.findRequiredViewAsType(source, 2131297075, "field 'tv_check_in_button'", TextView.class);
    target.tv_already_get_beans = Utils.findRequiredViewAsType(source, 2131297045, "field 'tv_already_get_beans'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, 2131297138, "field 'tv_rule'", TextView.class);
    target.tvBeanSize = Utils.findRequiredViewAsType(source, 2131297147, "field 'tvBeanSize'", TextView.class);
  }

  @Override
  public void unbind() {
    KCheckInFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, so fragment code that runs later must not use them.
    target.rl_content = null;
    target.ll_progressbar = null;
    target.rl_error_view = null;
    target.recyclerview_checkin_days = null;
    target.recyclerview_weal_list = null;
    target.tv_check_in_button = null;
    target.tv_already_get_beans = null;
    target.tv_rule = null;
    target.tvBeanSize = null;
  }
}
