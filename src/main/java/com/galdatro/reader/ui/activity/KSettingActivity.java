/*
 * Shows the settings screen, where each row reads a stored preference or cache state and writes it
 * back when the user changes it. Cache size is worked out on a new thread and then posted to the
 * UI thread. The page-flip style is stored as an index into the flip_style array under
 * "shared_read_mode". The language dialog maps the chosen index to a locale and a "zh"/"en" user
 * setting, and restarts the main screen when the language changes.
 */
package com.galdatro.reader.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.MEventManager;
import com.galdatro.reader.model.ReadCacheModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.ACacheUtils;
import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.I18NUtils;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.SharedUtil;

public class KSettingActivity extends SuperActivity{

     @BindView(R.id.tv_flip_style)
     TextView mTvFlipStyle;
     @BindView(R.id.tv_cache_size)
     TextView mTvCacheSize;
     @BindView(R.id.sw_auto)
     Switch mSwitchAuto;

     public static void startActivity(Context context) {
          context.startActivity(new Intent(context, KSettingActivity.class));
     }

     @Override
     public void OnSetupComponent(AppComponent appComponent) {
          DaggerNetworkComponent
                    .builder()
                    .appComponent(appComponent)
                    .build()
                    .inject(this);
     }

     @Override
     public void OnInitToolBar() {
          setupToobar(getResources().getString(R.string.nb_setting_title));
     }

     @Override
     public void OnModelData() {

          // Computing the size runs off the UI thread; only the label update is posted back with
          // runOnUiThread.
          new Thread(new Runnable() {
               public void run() {
                    final String cachesize = ReadCacheModel.getInstance().getCacheSize();
                    runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                              mTvCacheSize.setText(cachesize);
                         }
                    });
               }
          }).start();

          // The stored index, 0 by default, is used directly as a position in flip_style, so it
          // must lie inside that array.
          int flipStyle = SharedUtil.getInstance().getInt("shared_read_mode", 0);
          mTvFlipStyle.setText(getResources().getStringArray(R.array.flip_style)[flipStyle]);
     }

     @Override
     public void OnCreateUIView() {
          // The saved state is applied before the listener is set, so this initial setChecked
          // neither writes back nor logs an event.
          mSwitchAuto.setChecked(UsersParamModel.getInstance().getAutoSubscription());
          mSwitchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    UsersParamModel.getInstance().setAutoSubscription(isChecked);
                    // Only turning the switch on is logged; turning it off just saves.
                    if(isChecked)
                         KEventUtils.logEvent(KEventEnums.OpenAutoPay);
               }
          });
     }

     @OnClick(R.id.rl_flip_style)
     public void onClickFlipStyle() {
          // The dialog preselects the stored style; a choice updates the label, stores the new
          // index and closes the dialog.
          new AlertDialog.Builder(mContext)
                    .setTitle(getResources().getString(R.string.nb_settings_mode_flip_style))
                    .setSingleChoiceItems(getResources().getStringArray(R.array.flip_style),
                              SharedUtil.getInstance().getInt("shared_read_mode", 0),
                              new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                        mTvFlipStyle.setText(getResources().getStringArray(R.array.flip_style)[which]);
                                        SharedUtil.getInstance().putInt("shared_read_mode", which);
                                        dialog.dismiss();
                                   }
                              })
                    .create()
                    .show();
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
     }

     @OnClick(R.id.btn_about)
     public void aboutUs() {
          KAboutActivity.startActivity(this);
     }

     @OnClick(R.id.btn_feed_back)
     public void feedBack() {
          startActivity(new Intent(this, KFeedBackActivity.class));
     }

     @OnClick(R.id.btn_change_lang)
     public void onClickChangeLang(){
          new AlertDialog.Builder(mContext)
                    .setTitle(getResources().getString(R.string.nb_setting_lang_title))
                    .setSingleChoiceItems(getResources().getStringArray(R.array.local_lang)
                              , I18NUtils.getLanguageType(KSettingActivity.this)
                              , new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                        // The screen finishes after the language is applied, so it
                                        // is not left showing the old locale.
                                        dialog.dismiss();
                                        toSetLanguage(which);
                                        finish();
                                   }
                              })
                    .create()
                    .show();
     }

     @OnClick(R.id.rl_cache)
     public void onClickCleanCache() {
          // On one worker thread, clears ACache and Glide's disk cache (Glide requires a
          // background thread for that), then measures the remaining size. On the UI thread it
          // shows the size and refreshes the collection list.
          new Thread(new Runnable() {
               public void run() {
                    ACacheUtils.get(DeerUtils.getAppContext()).clear();
                    Glide.get(DeerUtils.getAppContext()).clearDiskCache();
                    final String cachesize = ReadCacheModel.getInstance().getCacheSize();
                    runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                              mTvCacheSize.setText(cachesize);
                              MEventManager.refreshColletList();
                         }
                    });
               }
          }).start();
     }

     /**
      * Index 0 is treated as 1. Indexes 1 and 3 set the user language to "zh" and any other sets
      * "en"; for example, choosing 0 gives 1 and "zh", and choosing 2 gives "en". The locale is
      * changed and the main screen restarted only when the index differs from the current
      * language; otherwise the index is only saved.
      */
     public void toSetLanguage(int index) {
          if (index == 0) {
               index = 1;
          }
          if (index == 1 || index == 3) {
               UsersParamModel.getInstance().setLang("zh");
          } else {
               UsersParamModel.getInstance().setLang("en");
          }
          if (!I18NUtils.isSameLanguage(KSettingActivity.this, index)) {
               // 调用改变语言方法
               I18NUtils.setLocale(KSettingActivity.this, index);
               // 保存选择的语言
               I18NUtils.putLanguageType(KSettingActivity.this, index);
               // 跳转重启页面
               I18NUtils.toRestartMainActvity(KSettingActivity.this);
          } else {
               // 保存选择的语言
               I18NUtils.putLanguageType(KSettingActivity.this, index);
          }
     }

     @Override
     public int OnGetLayoutId() {
          return R.layout.activity_setting;
     }
}
