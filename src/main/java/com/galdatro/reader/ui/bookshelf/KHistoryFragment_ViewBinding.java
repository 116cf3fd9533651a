/*
 * Binds the history fragment's select-all view, close icon and bar to views in the source after
 * the parent class binds the base list views, and wires select-all clicks to the fragment's delete
 * method. Unbinding clears these fields and the listener, then runs the parent's unbind.
 */
package com.galdatro.reader.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperRVFragment_ViewBinding;

public class KHistoryFragment_ViewBinding extends KSuperRVFragment_ViewBinding {
  private KHistoryFragment target;

  private View tvSelectAllView;

  public KHistoryFragment_ViewBinding(final KHistoryFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The view is kept in a field so unbind can remove its listener; ButterKnife's debouncing
    // listener drops clicks that follow another click too closely.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'delete'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_bar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'll_bar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KHistoryFragment target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_all = null;
    target.iv_close = null;
    target.ll_bar = null;

    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;

    // The parent's bindings are cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
