/*
 * Binds KSplashActivity's fl_root field to the R.id.fl_root view in the given root, and unbind
 * clears that reference; findRequiredViewAsType fails if the view is missing or is not a
 * FrameLayout.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KSplashActivity_ViewBinding implements Unbinder {
  private KSplashActivity target;

  public KSplashActivity_ViewBinding(KSplashActivity target, View source) {
    this.target = target;

    target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KSplashActivity target = this.target;
    // Taking and clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_root = null;
  }
}
