package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.view.LastChapterBanner;

import g2.ExtraKeys;

public class KLastChapterActivity_ViewBinding implements Unbinder {
    private KLastChapterActivity target;

    @UiThread
    public KLastChapterActivity_ViewBinding(KLastChapterActivity target, View source) {
        this.target = target;

        target.tv_last_title = Utils.findRequiredViewAsType(source, 2131297460, ExtraKeys.decode("", ""), TextView.class);
        target.tv_last_content = Utils.findRequiredViewAsType(source, 2131297456, ExtraKeys.decode("", ""), TextView.class);
        target.tv_last_name = Utils.findRequiredViewAsType(source, 2131297458, ExtraKeys.decode("", ""), TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, 2131297416, ExtraKeys.decode("", ""), TextView.class);
        target.tvComments = Utils.findRequiredViewAsType(source, 2131297402, ExtraKeys.decode("", ""), TextView.class);
        target.tvReadRecommend = Utils.findRequiredViewAsType(source, 2131297511, ExtraKeys.decode("", ""), TextView.class);
        target.recommendBanner = Utils.findRequiredViewAsType(source, 2131296357, ExtraKeys.decode("", ""), LastChapterBanner.class);
        target.tvHastenAuthor = Utils.findRequiredViewAsType(source, 2131297442, ExtraKeys.decode("", ""), TextView.class);
        target.rvSeries = Utils.findRequiredViewAsType(source, 2131297153, ExtraKeys.decode("", ""), RecyclerView.class);
        target.tvNoRecommendContent = Utils.findRequiredViewAsType(source, 2131297478, ExtraKeys.decode("", ""), TextView.class);
        target.getTvNoRecommendTitle = Utils.findRequiredViewAsType(source, 2131297480, ExtraKeys.decode("", ""), TextView.class);
        target.tvNoRecommendComment = Utils.findRequiredViewAsType(source, 2131297477, ExtraKeys.decode("", ""), TextView.class);
        target.tvNoRecommendHastenAuthor = Utils.findRequiredViewAsType(source, 2131297479, ExtraKeys.decode("", ""), TextView.class);
        target.llNoRecommendContainer = Utils.findRequiredViewAsType(source, 2131296795, ExtraKeys.decode("", ""), LinearLayout.class);
        target.llRecommendContainer = Utils.findRequiredViewAsType(source, 2131296802, ExtraKeys.decode("", ""), LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        KLastChapterActivity target = this.target;
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
        this.target = null;

        target.tv_last_title = null;
        target.tv_last_content = null;
        target.tv_last_name = null;
        target.tv_des = null;
        target.tvComments = null;
        target.tvReadRecommend = null;
        target.recommendBanner = null;
        target.tvHastenAuthor = null;
        target.rvSeries = null;
        target.tvNoRecommendContent = null;
        target.getTvNoRecommendTitle = null;
        target.tvNoRecommendComment = null;
        target.tvNoRecommendHastenAuthor = null;
        target.llNoRecommendContainer = null;
        target.llRecommendContainer = null;
    }
}
