/*
 * Binds the activity's views by id and releases them: the constructor looks up each view in
 * source, checks its type and stores it in the matching field, and unbind clears those fields,
 * once only.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class BookSubscribeActivity_ViewBinding implements Unbinder {
  private BookSubscribeActivity target;

  public BookSubscribeActivity_ViewBinding(BookSubscribeActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // later in the activity.
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_vip_item1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_item1, "field 'tv_vip_item1'", TextView.class);
    target.tv_vip_item2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_item2, "field 'tv_vip_item2'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.rv_buy_list = Utils.findRequiredViewAsType(source, R.id.rv_buy_list, "field 'rv_buy_list'", RecyclerView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookSubscribeActivity target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.ll_progressbar = null;
    target.rl_error_view = null;
    target.ll_content = null;
    target.tv_vip_item1 = null;
    target.tv_vip_item2 = null;
    target.btn_pay = null;
    target.rv_buy_list = null;
    target.ll_parent = null;
  }
}
