/*
 * Binds KAccountDeleteActivity's views with Butter Knife. The constructor finds the description
 * text, the delete button and the notice checkbox in the given view and assigns them to the
 * activity's fields. It fails if an id is missing or has the wrong type. unbind clears those
 * fields and the stored target.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

import g2.ExtraKeys;

public class KAccountDeleteActivity_ViewBinding implements Unbinder {
  private KAccountDeleteActivity target;

  @UiThread
  public KAccountDeleteActivity_ViewBinding(KAccountDeleteActivity target, View source) {
    this.target = target;

    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, ExtraKeys.get("", ""), TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, ExtraKeys.get("", ""), Button.class);
    target.cbNoticeCheck = Utils.findRequiredViewAsType(source, R.id.cb_notice_check, ExtraKeys.get("", ""), CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KAccountDeleteActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException(ExtraKeys.get("", ""));
    this.target = null;

    target.tvDes = null;
    target.btnDelete = null;
    target.cbNoticeCheck = null;
  }
}
