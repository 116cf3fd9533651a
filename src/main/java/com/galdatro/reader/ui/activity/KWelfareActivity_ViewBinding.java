/*
 * Binds the tab strip and pager of a KWelfareActivity by id and clears them in unbind. A missing
 * or wrongly typed view makes the constructor throw IllegalStateException, and a second unbind
 * throws as well.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galdatro.reader.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class KWelfareActivity_ViewBinding implements Unbinder {
    private KWelfareActivity target;

    public KWelfareActivity_ViewBinding(KWelfareActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.lab_rank, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        KWelfareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
