/*
 * Binds the fragment's nine view fields by id from an inflated layout and sets them back to null
 * on unbind. The constructor fills every field at once, and one binding can be unbound only once.
 */
package com.galdatro.reader.ui.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KCheckInFragment_ViewBinding implements Unbinder {
  private KCheckInFragment target;

  /**
   * findRequiredViewAsType fails when a view is absent or is another type; the quoted field name
   * labels that failure.
   */
  public KCheckInFragment_ViewBinding(KCheckInFragment target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.recyclerview_checkin_days = Utils.findRequiredViewAsType(source, R.id.rv_checkin_days, "field 'recyclerview_checkin_days'", RecyclerView.class);
    target.recyclerview_weal_list = Utils.findRequiredViewAsType(source, R.id.rv_weal_list, "field 'recyclerview_weal_list'", RecyclerView.class);
    target.tv_check_in_button = Utils.findRequiredViewAsType(source, R.id.tv_check_in_button, "field 'tv_check_in_button'", TextView.class);
    target.tv_already_get_beans = Utils.findRequiredViewAsType(source, R.id.tv_already_get_beans, "field 'tv_already_get_beans'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tvBeanSize = Utils.findRequiredViewAsType(source, R.id.tv_bean_size, "field 'tvBeanSize'", TextView.class);
  }

  @Override
  public void unbind() {
    KCheckInFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws. The fields are then
    // nulled, so the fragment keeps no view references after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
