/*
 * Lets a user pick the app language on first run. onCreate writes a language derived from the
 * system locale into UsersParamModel and reads it back into languageType. It then checks the
 * matching radio button and applies that language at once; picking a radio afterwards only changes
 * languageType. Confirm applies the choice and leaves, while back leaves without reapplying. Both
 * go through finishWithLanguage, which sets a stored flag, logs a new-user event for the language
 * group and opens MainActivity once.
 */
package com.galdatro.reader.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.galdatro.reader.R;
import com.galdatro.reader.common.UnDoubleClickListener;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.I18NUtils;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.SharedUtil;

import g2.StringDecoder;

import java.util.Locale;

/**
 * 语言选择
 */
public class KFirstLangChangeActivity extends AppCompatActivity {

    /**
     * These codes are also passed to I18NUtils and stored by putLanguageType, so their values are
     * part of what gets saved.
     */
    private static final int LANG_T = 1;//繁
    private static final int LANG_S = 2;//简
    private static final int LANG_tw = 3;//台
    private static final int LANG_KO = 4;//韩

    /**
     * The current choice; set in onCreate from the stored language, then by radio clicks.
     */
    private int languageType = LANG_T;

    @BindView(R.id.rg_language)
    RadioGroup rgLanguage;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    // 是否正在跳转
    private boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_first);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(com.just.agentweb.R.color.white).init();

        // Binding must come before initListeners, which uses the bound views.
        ButterKnife.bind(this);

        // 初始化监听器
        initListeners();

        //用户默认语言
        detectSystemLanguage();

        //用户是否允许繁体切换
        boolean permitT = UsersParamModel.getInstance().isZH();
        //如果不准则不显示
        if (!permitT) {
            // Without permission, the traditional and Taiwan buttons are removed from the group
            // entirely.
            rgLanguage.removeView(findViewById(R.id.btn_tw));
            rgLanguage.removeView(findViewById(R.id.btn_t));
        }

        // Read after detectSystemLanguage has called setLang. Empty maps to LANG_S, the first
        // match to LANG_T, the second to LANG_KO and anything else to LANG_S; LANG_tw is reached
        // only through the radio.
        String language = UsersParamModel.getInstance().getLang();
        if (TextUtils.isEmpty(language)) {
            languageType = LANG_S;
        } else if (language.contains(StringDecoder.decode("", ""))) {
            languageType = LANG_T;
        } else if (language.contains(StringDecoder.decode("", ""))) {
            languageType = LANG_KO;
        } else {
            languageType = LANG_S;
        }

        // 切换radio
        checkLanguageRadio();

        // 切换内部语言
        applyLanguage();
    }

    private void initListeners() {
        ivBack.setOnClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        // The listener is set before checkLanguageRadio runs, so the initial check also passes
        // through onLanguageChecked.
        rgLanguage.setOnCheckedChangeListener(this::onLanguageChecked);
        tvConfirm.setOnClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // 确定语言
                applyLanguage();
                // Confirm stores the radio choice before leaving; the back path does not call
                // applyLanguage.
                finishWithLanguage();
            }
        });
    }

    private void checkLanguageRadio() {
        // Unknown types fall back to the simplified button.
        int radioId = R.id.btn_s;
        switch (languageType) {
            case LANG_T:
                radioId = R.id.btn_t;
                break;
            case LANG_S:
                radioId = R.id.btn_s;
                break;
            case LANG_tw:
                radioId = R.id.btn_tw;
                break;
            case LANG_KO:
                radioId = R.id.btn_ko;
                break;
            default:
                break;
        }
        rgLanguage.check(radioId);
    }

    /**
     * 点击事件：选择语言
     */
    private void onLanguageChecked(RadioGroup group, int newRadioId) {
        // Ids other than the four buttons leave languageType unchanged.
        if (newRadioId == R.id.btn_t) {
            languageType = LANG_T;
        } else if (newRadioId == R.id.btn_s) {
            languageType = LANG_S;
        } else if (newRadioId == R.id.btn_tw) {
            languageType = LANG_tw;
        } else if (newRadioId == R.id.btn_ko) {
            languageType = LANG_KO;
        }
    }

    public void detectSystemLanguage() {
        Locale locale;
        // API 24 and up take the first locale of the user's list; older versions use the default
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        String countryCode = locale.getCountry();
        // Five country codes map to one language string and one other country to another. Any
        // other locale whose language differs from a given code is replaced by a fixed default,
        // and a matching language keeps its own code.
        if (StringDecoder.decode("", "").equalsIgnoreCase(countryCode)
                || StringDecoder.decode("", "").equalsIgnoreCase(countryCode)
                || StringDecoder.decode("", "").equalsIgnoreCase(countryCode)
                || StringDecoder.decode("", "").equalsIgnoreCase(countryCode)
                || StringDecoder.decode("", "").equalsIgnoreCase(countryCode)) {
            language = StringDecoder.decode("", "");
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(countryCode)) {
            language = StringDecoder.decode("", "");
        } else if (!StringDecoder.decode("", "").equalsIgnoreCase(language)) {
            language = StringDecoder.decode("", "");
        }
        UsersParamModel.getInstance().setLang(language);
    }

    /**
     * 确定语言
     */
    public void applyLanguage() {
        // Each type stores its own language string, and unknown types store the default-case
        // value.
        switch (languageType) {
            case LANG_T:
                UsersParamModel.getInstance().setLang(StringDecoder.decode("", ""));
                break;
            case LANG_S:
                UsersParamModel.getInstance().setLang(StringDecoder.decode("", ""));
                break;
            case LANG_tw:
                UsersParamModel.getInstance().setLang(StringDecoder.decode("", ""));
                break;
            case LANG_KO:
                UsersParamModel.getInstance().setLang(StringDecoder.decode("", ""));
                break;
            default:
                UsersParamModel.getInstance().setLang(StringDecoder.decode("", ""));
                break;
        }

        // putLanguageType runs on both branches; only setLocale depends on whether the current
        // language already matches languageType.
        if (!I18NUtils.isSameLanguage(this, languageType)) {
            I18NUtils.setLocale(this, languageType);
            I18NUtils.putLanguageType(this, languageType);
        } else {
            I18NUtils.putLanguageType(this, languageType);
        }
    }

    /**
     * 重写返回事件
     */
    @Override
    public void onBackPressed() {
        // After the default back handling, the call below still runs to log the event and open
        // MainActivity.
        super.onBackPressed();
        finishWithLanguage();
    }

    /**
     * 结束页面
     */
    private synchronized void finishWithLanguage() {
        // The stored flag and the event are written on every call, even a repeated one; only the
        // navigation below is guarded.
        SharedUtil.getInstance().putBoolean(StringDecoder.decode("", ""), true);
        switch (languageType) {
            case LANG_T:
            case LANG_tw:
                // Traditional and Taiwan both count as CN, Korean as KO, and every other type as
                // EN.
                KEventUtils.logEvent(KEventEnums.NewUserCN);
                break;
            case LANG_KO:
                KEventUtils.logEvent(KEventEnums.NewUserKO);
                break;
            default:
                KEventUtils.logEvent(KEventEnums.NewUserEN);
                break;
        }

        // navigated keeps MainActivity from starting twice when confirm and back both end up here.
        if (!navigated) {
            navigated = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once destroyed, later calls can no longer start MainActivity.
        navigated = true;
    }
}
