/*
 * Binds the views specific to KFreeLimitedActivity on top of the views bound by the base
 * list-activity binding. The constructor calls the base constructor first and then looks up five
 * required views by id. unbind clears those five fields and then delegates to the base unbind, so
 * both layers are released together.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity_ViewBinding;
import com.galdatro.reader.view.countdownview.CountdownView;

public class KFreeLimitedActivity_ViewBinding extends KBaseRVActivity_ViewBinding {
  private KFreeLimitedActivity target;

  @UiThread
  public KFreeLimitedActivity_ViewBinding(KFreeLimitedActivity target, View source) {
    // The base binding runs first, so the inherited list views are set before this class's own
    // views are looked up.
    super(target, source);

    this.target = target;

    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.ll_container_free = Utils.findRequiredViewAsType(source, R.id.ll_container_free, "field 'll_container_free'", LinearLayout.class);
    target.txt_free = Utils.findRequiredViewAsType(source, R.id.txt_free, "field 'txt_free'", TextView.class);
    target.count_down_view = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'count_down_view'", CountdownView.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KFreeLimitedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes a later unbind throw, because the check above fails.
    this.target = null;

    target.rl_error_view = null;
    target.ll_container_free = null;
    target.txt_free = null;
    target.count_down_view = null;
    target.ll_progressbar = null;

    // The base class's fields are released last, after this class has cleared its own.
    super.unbind();
  }
}
