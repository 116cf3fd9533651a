/*
 * Connects a KRankingFragment to its ViewPager, TabLayout and container views, each looked up by
 * id in source, failing if one is missing or of the wrong type. unbind nulls the three fields so
 * the fragment no longer holds the views, and a second call throws IllegalStateException because
 * the target was cleared by the first.
 */
package com.galdatro.reader.ui.ranking;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galdatro.reader.R;

import g2.StringDecoder;

public class KRankingFragment_ViewBinding implements Unbinder {
    private KRankingFragment target;

    @UiThread
    public KRankingFragment_ViewBinding(KRankingFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, StringDecoder.decode("", ""), ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, StringDecoder.decode("", ""), TabLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, StringDecoder.decode("", ""), RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KRankingFragment target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.rlContainer = null;
    }
}
