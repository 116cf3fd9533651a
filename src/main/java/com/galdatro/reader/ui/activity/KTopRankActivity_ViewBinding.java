/*
 * Fills the view fields of a KTopRankActivity from its inflated layout, then clears them again.
 * The constructor looks up the pager, the tab strip, the progress holder and the error holder by
 * id, and unbind drops all four.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galdatro.reader.R;

public class KTopRankActivity_ViewBinding implements Unbinder {
    private KTopRankActivity target;

    public KTopRankActivity_ViewBinding(KTopRankActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or its view is
        // of another class, so the layout must hold all four views.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_top_rank, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.lab_rank, "field 'mTabLayout'", TabLayout.class);
        target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
        target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        KTopRankActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.ll_progressbar = null;
        target.rl_error_view = null;
    }
}
