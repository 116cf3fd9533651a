/*
 * Binds the view pager of KEditBookStoreActivity to its layout and releases it again. The
 * constructor looks up the required view by id and stores it in the activity's field. unbind nulls
 * that field and the held target.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KEditBookStoreActivity_ViewBinding implements Unbinder {
  private KEditBookStoreActivity target;

  @UiThread
  public KEditBookStoreActivity_ViewBinding(KEditBookStoreActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KEditBookStoreActivity target = this.target;
    // A binding can be released once only, because the target is nulled just below and a second
    // call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
