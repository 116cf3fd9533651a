/*
 * Looks up the refresh layout, the list and the scroll view in the given root view by id, casts
 * each to its type and stores it in the activity's fields, and unbind clears those fields again.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

import g2.StringDecoder;

public class KBookItemActivity_ViewBinding implements Unbinder {
    private KBookItemActivity target;

    @UiThread
    public KBookItemActivity_ViewBinding(KBookItemActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or wrong type fails here instead of leaving a
        // null field; the footer is not bound here.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, StringDecoder.decode("", ""), SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_my, StringDecoder.decode("", ""), RecyclerView.class);
        target.nscContent = Utils.findRequiredViewAsType(source, R.id.nsc_home_my_content, StringDecoder.decode("", ""), NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KBookItemActivity target = this.target;
        // Unbinding works once, because target is cleared just below and a second call throws.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.nscContent = null;
    }
}
