/*
 * Looks up the feedback text field and the send button by id and writes them into the activity's
 * fields. unbind clears both fields and the target, so calling it a second time throws.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KFeedBackActivity_ViewBinding implements Unbinder {
  private KFeedBackActivity target;

  @UiThread
  public KFeedBackActivity_ViewBinding(KFeedBackActivity target, View source) {
    this.target = target;

    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.btnRead = Utils.findRequiredViewAsType(source, R.id.btnRead, "field 'btnRead'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KFeedBackActivity target = this.target;
    // Guards against a double unbind, since the target reference is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feedback = null;
    target.btnRead = null;
  }
}
