package com.galdatro.reader.ui.bookshelf;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.to.aboomy.pager2banner.Banner;

import keys.ExtraKeys;

public class RecListFragment_ViewBinding implements Unbinder {
    private RecListFragment target;

    @UiThread
    public RecListFragment_ViewBinding(RecListFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131297249, ExtraKeys.decode("", ""), SwipeRefreshLayout.class);
        target.bannerRecommend = Utils.findRequiredViewAsType(source, 2131296358, ExtraKeys.decode("", ""), Banner.class);
        target.rvMyShelf = Utils.findRequiredViewAsType(source, 2131297149, ExtraKeys.decode("", ""), RecyclerView.class);
        target.tvHotTitle = Utils.findRequiredViewAsType(source, 2131297453, ExtraKeys.decode("", ""), TextView.class);
        target.rvHotNovels = Utils.findRequiredViewAsType(source, 2131297147, ExtraKeys.decode("", ""), RecyclerView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, 2131297077, ExtraKeys.decode("", ""), RelativeLayout.class);
        target.rl_empty_view = Utils.findRequiredViewAsType(source, 2131297087, ExtraKeys.decode("", ""), RelativeLayout.class);
        target.btnToAdd = Utils.findRequiredViewAsType(source, 2131296390, ExtraKeys.decode("", ""), Button.class);
        target.tvShelfEdit = Utils.findRequiredViewAsType(source, 2131297520, ExtraKeys.decode("", ""), TextView.class);
        target.rlShelfTitle = Utils.findRequiredViewAsType(source, 2131297119, ExtraKeys.decode("", ""), RelativeLayout.class);
        target.flShelfLayout = Utils.findRequiredViewAsType(source, 2131296595, ExtraKeys.decode("", ""), FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecListFragment target = this.target;
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));

        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.bannerRecommend = null;
        target.rvMyShelf = null;
        target.tvHotTitle = null;
        target.rvHotNovels = null;
        target.rlContainer = null;
        target.rl_empty_view = null;
        target.btnToAdd = null;
        target.tvShelfEdit = null;
        target.rlShelfTitle = null;
        target.flShelfLayout = null;

    }
}
