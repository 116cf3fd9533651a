/*
 * Binds KRechargeHistoryActivity's tab layout and pager fields from the inflated view by id, and
 * fails with the named field if a view is missing or has another type; unbind clears both fields.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galdatro.reader.R;

public class KRechargeHistoryActivity_ViewBinding implements Unbinder {
    private KRechargeHistoryActivity target;

    public KRechargeHistoryActivity_ViewBinding(KRechargeHistoryActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.lab_rank, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        KRechargeHistoryActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
