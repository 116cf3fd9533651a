/*
 * Lets a new user pick an interface language before reaching the main screen. onCreate wires three
 * selectable rows that repaint their backgrounds and set mIndex, then calls initLang to store a
 * "zh" or "en" code derived from the system locale, and pre-selects a row from that. The next
 * button passes mIndex to toSetLanguage, which stores the code and applies the locale. Skip, next
 * and back all end in goHome, which records the new-user flag, logs an event and opens
 * MainActivity, with flag making sure the launch happens at most once.
 */
package com.galdatro.reader.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdatro.reader.R;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.I18NUtils;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.KStatusBarUtil;
import com.galdatro.reader.utils.SharedUtil;

import java.util.Locale;

public class KLangChangeActivity extends AppCompatActivity {
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rl_cn_tw)
    RelativeLayout rl_cn_tw;
    @BindView(R.id.rl_cn)
    RelativeLayout rl_cn;
    @BindView(R.id.rl_en)
    RelativeLayout rl_en;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Set once MainActivity has been launched or the activity is destroyed, so skip, next and back
     * firing in sequence still start MainActivity no more than once.
     */
    private boolean flag = false;

    /**
     * Selected language code for toSetLanguage: 1 and 3 map to "zh", any other value to "en"; the
     * English row sets 2.
     */
    private int mIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_change);
        KStatusBarUtil.setLightMode(this);
        KStatusBarUtil.setColorNoTranslucent(KLangChangeActivity.this, getResources().getColor(R.color.toolbar_color));

        // Binding must happen before any listener is attached, since the @BindView fields stay
        // null until then.
        ButterKnife.bind(this);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHome();
            }
        });

        // Each row click paints itself with the selected drawable and the other two with the
        // normal one, so exactly one row is highlighted.
        rl_cn_tw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_cn_tw.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_select));
                rl_cn.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
                rl_en.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
                mIndex = 1;
            }
        });
        rl_cn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_en.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
                rl_cn.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_select));
                rl_cn_tw.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
                mIndex = 3;
            }
        });
        rl_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_cn_tw.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
                rl_cn.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
                rl_en.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_select));
                mIndex = 2;
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the chosen language before leaving, so the next screen starts with it.
                toSetLanguage(mIndex);
                goHome();
            }
        });
        // initLang runs first so the language code held by UsersParamModel reflects the system
        // locale before isZH is consulted.
        initLang();
        // For Chinese, the first row is selected and applied at once through toSetLanguage.
        // Otherwise English is only highlighted with mIndex 2, and nothing is applied until next
        // is pressed.
        if (UsersParamModel.getInstance().isZH()) {
            rl_cn_tw.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_select));
            rl_cn.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
            rl_en.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
            mIndex = 1;
            toSetLanguage(mIndex);
        } else {
            rl_cn_tw.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
            rl_cn.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_normal));
            rl_en.setBackground(getResources().getDrawable(R.drawable.bg_btn_lang_select));
            mIndex = 2;
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes this screen. goHome still opens MainActivity because
        // onDestroy has not yet run, so flag is still false here.
        super.onBackPressed();
        goHome();
    }

    /**
     * Only the navigation is guarded by flag. The new-user preference and the event log are
     * written on every call, even after MainActivity was started.
     */
    private synchronized void goHome() {
        SharedUtil.getInstance().putBoolean("DEFAULT_NEW_USER", true);
        // mIndex 2 logs the English event; 1 and 3 both log the Chinese one.
        if(mIndex == 2)
            KEventUtils.logEvent(KEventEnums.NewUserEN);
        else
            KEventUtils.logEvent(KEventEnums.NewUserCN);
        if (!flag) {
            flag = true;
            startActivity(new Intent(KLangChangeActivity.this, MainActivity.class));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prevents a late goHome call from starting MainActivity once this screen is torn down.
        flag = true;
    }

    /**
     * Uses the first entry of LocaleList on API 24 and above, otherwise Locale.getDefault. A
     * country of TW, CN, HK, MO or SG forces "zh" whatever the language; otherwise any language
     * but zh becomes "en". Examples: en-SG gives "zh", zh-US gives "zh", fr-CA gives "en".
     */
    public void initLang(){
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24)
            locale = LocaleList.getDefault().get(0);
        else
            locale = Locale.getDefault();
        String sysLanguage = locale.getLanguage();
        String sysCountry = locale.getCountry();
        if (sysCountry.equalsIgnoreCase("TW")
                || sysCountry.equalsIgnoreCase("CN")
                || sysCountry.equalsIgnoreCase("HK")
                || sysCountry.equalsIgnoreCase("MO")
                || sysCountry.equalsIgnoreCase("SG"))
            sysLanguage = "zh";
        else if(!sysLanguage.equalsIgnoreCase("zh"))
            sysLanguage = "en";
        UsersParamModel.getInstance().setLang(sysLanguage);
    }

    /**
     * Stores "zh" for 1 or 3 and "en" otherwise. The locale is changed only when I18NUtils reports
     * a different current language, but the language type is persisted in both branches.
     */
    public void toSetLanguage(int language) {
        if(language == 1 || language == 3)
            UsersParamModel.getInstance().setLang("zh");
        else
            UsersParamModel.getInstance().setLang("en");
        if (!I18NUtils.isSameLanguage(this, language)) {
            I18NUtils.setLocale(this, language);
            I18NUtils.putLanguageType(this, language);
        } else {
            I18NUtils.putLanguageType(this, language);
        }
    }
}
