/*
 * Binds fifteen views of the last-chapter layout into fields of KLastChapterActivity and clears
 * them again. The constructor looks up each id in source and casts the view to the field's type.
 * unbind() clears the target reference first, then every field, and can be called only once per
 * binding. No click listeners are set here, because the activity attaches its own.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;
import com.galdatro.reader.view.LastChapterBanner;

import g2.ExtraKeys;

public class KLastChapterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(); being null afterwards is what makes a second call throw.
     */
    private KLastChapterActivity target;

    @UiThread
    public KLastChapterActivity_ViewBinding(KLastChapterActivity target, View source) {
        this.target = target;

        // ButterKnife throws if any of these ids is missing from source or belongs to a different
        // view class, so the whole binding fails at construction.
        target.tv_last_title = Utils.findRequiredViewAsType(source, R.id.tv_last_title, ExtraKeys.decode("", ""), TextView.class);
        target.tv_last_content = Utils.findRequiredViewAsType(source, R.id.tv_last_content, ExtraKeys.decode("", ""), TextView.class);
        target.tv_last_name = Utils.findRequiredViewAsType(source, R.id.tv_last_name, ExtraKeys.decode("", ""), TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, ExtraKeys.decode("", ""), TextView.class);
        target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, ExtraKeys.decode("", ""), TextView.class);
        target.tvReadRecommend = Utils.findRequiredViewAsType(source, R.id.tv_read_recommend, ExtraKeys.decode("", ""), TextView.class);
        // The banner is bound as the custom LastChapterBanner so the activity can call its chained
        // setup methods.
        target.recommendBanner = Utils.findRequiredViewAsType(source, R.id.recommend_banner, ExtraKeys.decode("", ""), LastChapterBanner.class);
        target.tvHastenAuthor = Utils.findRequiredViewAsType(source, R.id.tv_hasten_author, ExtraKeys.decode("", ""), TextView.class);
        target.rvSeries = Utils.findRequiredViewAsType(source, R.id.rv_series, ExtraKeys.decode("", ""), RecyclerView.class);
        target.tvNoRecommendContent = Utils.findRequiredViewAsType(source, R.id.tv_no_recommend_content, ExtraKeys.decode("", ""), TextView.class);
        // The field name getTvNoRecommendTitle is used as it stands; it holds the no-recommend
        // title text view.
        target.getTvNoRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_recommend_title, ExtraKeys.decode("", ""), TextView.class);
        target.tvNoRecommendComment = Utils.findRequiredViewAsType(source, R.id.tv_no_recommend_comment, ExtraKeys.decode("", ""), TextView.class);
        target.tvNoRecommendHastenAuthor = Utils.findRequiredViewAsType(source, R.id.tv_no_recommend_hasten_author, ExtraKeys.decode("", ""), TextView.class);
        target.llNoRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_recommend_container, ExtraKeys.decode("", ""), LinearLayout.class);
        target.llRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container, ExtraKeys.decode("", ""), LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        KLastChapterActivity target = this.target;
        // Throws on a repeated unbind, because the target is cleared just below.
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
        this.target = null;

        // Nulling every field keeps the activity from holding views of a layout that has been torn
        // down.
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
