/*
 * Connects each view field of KProfileFragment to its view in the inflated layout and clears those
 * fields again later. The constructor looks up every view by id with a type check, and unbind sets
 * every field back to null. Binding and unbinding each happen once per instance.
 */
package com.galdatro.reader.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which marks this binding as cleared.
   */
  private KProfileFragment target;

  /**
   * source is the root view of the inflated k_fragment_profile layout; each lookup searches under
   * it.
   */
  public KProfileFragment_ViewBinding(KProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message, so a layout change fails here instead of later at
    // a click.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    target.tv_vip_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_banner_title, "field 'tv_vip_banner_title'", TextView.class);
    target.iv_vip_logo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'iv_vip_logo'", ImageView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_bean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tv_bean'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_profile_check = Utils.findRequiredViewAsType(source, R.id.tv_profile_check, "field 'tv_profile_check'", TextView.class);
    target.rl_to_vip_page = Utils.findRequiredViewAsType(source, R.id.rl_to_vip_page, "field 'rl_to_vip_page'", RelativeLayout.class);
    target.rl_weal_center = Utils.findRequiredViewAsType(source, R.id.rl_weal_center, "field 'rl_weal_center'", RelativeLayout.class);
    target.rl_balance_h = Utils.findRequiredViewAsType(source, R.id.rl_balance_h, "field 'rl_balance_h'", RelativeLayout.class);
    target.btn_recharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
    target.rl_my_wallet = Utils.findRequiredViewAsType(source, R.id.rl_my_wallet, "field 'rl_my_wallet'", RelativeLayout.class);
    target.rl_read_history = Utils.findRequiredViewAsType(source, R.id.rl_read_history, "field 'rl_read_history'", RelativeLayout.class);
    target.rl_read_setting = Utils.findRequiredViewAsType(source, R.id.rl_read_setting, "field 'rl_read_setting'", RelativeLayout.class);
    target.rl_feedback_line = Utils.findRequiredViewAsType(source, R.id.rl_feedback_line, "field 'rl_feedback_line'", RelativeLayout.class);
    target.rl_facebook = Utils.findRequiredViewAsType(source, R.id.rl_facebook, "field 'rl_facebook'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KProfileFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // fragment.
    this.target = null;

    // After these assignments, onResume sees tv_balance as null and skips updateLoginStatus, which
    // would otherwise touch views that no longer exist.
    target.mSwipeRefreshLayout = null;
    target.rl_login = null;
    target.iv_profile = null;
    target.tv_vip_banner_title = null;
    target.iv_vip_logo = null;
    target.tv_balance = null;
    target.tv_bean = null;
    target.tv_login = null;
    target.tv_profile_check = null;
    target.rl_to_vip_page = null;
    target.rl_weal_center = null;
    target.rl_balance_h = null;
    target.btn_recharge = null;
    target.rl_my_wallet = null;
    target.rl_read_history = null;
    target.rl_read_setting = null;
    target.rl_feedback_line = null;
    target.rl_facebook = null;
  }
}
