/*
 * Binds the comment list screen's own views after the base list class has bound the shared ones.
 * Every lookup is required, so binding throws if the layout lacks an id or has the wrong view
 * type. unbind clears these fields, then lets the base class clear its own. A second unbind throws
 * because the target is already null.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity_ViewBinding;

public class KCommentListActivity_ViewBinding extends KBaseRVActivity_ViewBinding {
  private KCommentListActivity target;

  public KCommentListActivity_ViewBinding(KCommentListActivity target, View source) {
    // The base class binds its views first, so the inherited list fields are set before this
    // class's fields.
    super(target, source);

    this.target = target;

    target.cmt_count = Utils.findRequiredViewAsType(source, R.id.cmt_count, "field 'cmt_count'", TextView.class);
    target.radio_comment = Utils.findRequiredViewAsType(source, R.id.radio_comment, "field 'radio_comment'", RadioGroup.class);
    target.radio_sort_hot = Utils.findRequiredViewAsType(source, R.id.radio_sort_hot, "field 'radio_sort_hot'", RadioButton.class);
    target.radio_sort_new = Utils.findRequiredViewAsType(source, R.id.radio_sort_new, "field 'radio_sort_new'", RadioButton.class);
    target.btnPostComment = Utils.findRequiredViewAsType(source, R.id.btnPostComment, "field 'btnPostComment'", Button.class);
  }

  @Override
  public void unbind() {
    KCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind fail at the check above.
    this.target = null;

    target.cmt_count = null;
    target.radio_comment = null;
    target.radio_sort_hot = null;
    target.radio_sort_new = null;
    target.btnPostComment = null;

    // Called last so the base fields are released after this class's fields.
    super.unbind();
  }
}
