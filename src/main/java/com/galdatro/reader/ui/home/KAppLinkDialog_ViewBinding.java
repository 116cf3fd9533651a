/*
 * Binds six views from the dialog's root view into fields of a KAppLinkDialog, and clears them
 * again. The constructor looks up each id and checks its type, so it fails if any view is missing
 * or of another type. unbind nulls the same fields and works once per binding.
 */
package com.galdatro.reader.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KAppLinkDialog_ViewBinding implements Unbinder {
  private KAppLinkDialog target;

  public KAppLinkDialog_ViewBinding(KAppLinkDialog target, View source) {
    this.target = target;

    target.iv_close_dialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'iv_close_dialog'", ImageView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_go_read = Utils.findRequiredViewAsType(source, R.id.tv_go_read, "field 'tv_go_read'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    // The field name differs from its layout id, iv_subcate_list_cover, so a rename in the layout
    // must be matched here.
    target.ivSubCateCover = Utils.findRequiredViewAsType(source, R.id.iv_subcate_list_cover, "field 'ivSubCateCover'", ImageView.class);
    target.iv_end_state = Utils.findRequiredViewAsType(source, R.id.iv_end_state, "field 'iv_end_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    KAppLinkDialog target = this.target;
    // A second unbind throws, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close_dialog = null;
    target.tv_des = null;
    target.tv_go_read = null;
    target.tv_book_name = null;
    target.ivSubCateCover = null;
    target.iv_end_state = null;
  }
}
