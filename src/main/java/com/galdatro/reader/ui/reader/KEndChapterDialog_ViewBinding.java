/*
 * Assigns the dialog's three view fields from the given root view, throwing if an id is missing or
 * the view has another type. unbind clears them again. Because the target is nulled on the first
 * call, a second unbind throws IllegalStateException.
 */
package com.galdatro.reader.ui.reader;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KEndChapterDialog_ViewBinding implements Unbinder {
  private KEndChapterDialog target;

  public KEndChapterDialog_ViewBinding(KEndChapterDialog target, View source) {
    this.target = target;

    target.tv_last_title = Utils.findRequiredViewAsType(source, R.id.tv_last_title, "field 'tv_last_title'", TextView.class);
    target.tv_last_content = Utils.findRequiredViewAsType(source, R.id.tv_last_content, "field 'tv_last_content'", TextView.class);
    target.mBtn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtn_pay'", Button.class);
  }

  @Override
  public void unbind() {
    KEndChapterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_last_title = null;
    target.tv_last_content = null;
    target.mBtn_pay = null;
  }
}
