/*
 * Binds the settings activity's three views from its layout and connects five clickable rows to
 * its handler methods. Each click listener is debounced so rapid repeat taps are dropped. unbind
 * removes the field references and listeners, and may be called only once.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.galdatro.reader.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KSettingActivity_ViewBinding implements Unbinder {

     private com.galdatro.reader.ui.activity.KSettingActivity target;

     private View viewFlipStyle, viewAbout, viewFeedBack, viewChangeLang, viewCleanCache;

     /**
      * Each lookup throws if the id is missing from source, naming the field or method in the
      * message, so a layout without one of these views fails here.
      */
     public KSettingActivity_ViewBinding(com.galdatro.reader.ui.activity.KSettingActivity target, View source) {
          this.target = target;

          target.mTvFlipStyle = Utils.findRequiredViewAsType(source, R.id.tv_flip_style, "field \'mTvFlipStyle\'", TextView.class);
          target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field \'mTvCacheSize\'", TextView.class);
          target.mSwitchAuto = Utils.findRequiredViewAsType(source, R.id.sw_auto, "field \'mSwitchAuto\'", Switch.class);
          viewFlipStyle = Utils.findRequiredView(source, R.id.rl_flip_style, "method \'onClickFlipStyle\'");
          // Debounced: a second tap arriving before the first is processed is ignored, so one
          // dialog or screen opens per tap.
          viewFlipStyle.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClickFlipStyle();
               }
          });
          viewAbout = Utils.findRequiredView(source, R.id.btn_about, "method \'aboutUs\'");
          viewAbout.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.aboutUs();
               }
          });
          viewFeedBack = Utils.findRequiredView(source, R.id.btn_feed_back, "method \'feedBack\'");
          viewFeedBack.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.feedBack();
               }
          });
          viewChangeLang = Utils.findRequiredView(source, R.id.btn_change_lang, "method \'onClickChangeLang\'");
          viewChangeLang.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClickChangeLang();
               }
          });
          viewCleanCache = Utils.findRequiredView(source, R.id.rl_cache, "method \'onClickCleanCache\'");
          viewCleanCache.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClickCleanCache();
               }
          });
     }

     @Override
     public void unbind() {
          com.galdatro.reader.ui.activity.KSettingActivity target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;

          target.mTvFlipStyle = null;
          target.mTvCacheSize = null;
          target.mSwitchAuto = null;

          viewFlipStyle.setOnClickListener(null);
          viewFlipStyle = null;
          viewAbout.setOnClickListener(null);
          viewAbout = null;
          viewFeedBack.setOnClickListener(null);
          viewFeedBack = null;
          viewChangeLang.setOnClickListener(null);
          viewChangeLang = null;
          viewCleanCache.setOnClickListener(null);
          viewCleanCache = null;
     }
}
