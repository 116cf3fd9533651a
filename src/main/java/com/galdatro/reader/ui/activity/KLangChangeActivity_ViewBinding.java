/*
 * Connects KLangChangeActivity's five view fields to views found by id under a source view, and
 * clears those fields again on unbind.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KLangChangeActivity_ViewBinding implements Unbinder {
  private KLangChangeActivity target;

  public KLangChangeActivity_ViewBinding(KLangChangeActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted field name goes into the
    // exception message when it is missing.
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.rl_cn_tw = Utils.findRequiredViewAsType(source, R.id.rl_cn_tw, "field 'rl_cn_tw'", RelativeLayout.class);
    target.rl_cn = Utils.findRequiredViewAsType(source, R.id.rl_cn, "field 'rl_cn'", RelativeLayout.class);
    target.rl_en = Utils.findRequiredViewAsType(source, R.id.rl_en, "field 'rl_en'", RelativeLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    KLangChangeActivity target = this.target;
    // unbind works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.rl_cn_tw = null;
    target.rl_cn = null;
    target.rl_en = null;
    target.btnNext = null;
  }
}
