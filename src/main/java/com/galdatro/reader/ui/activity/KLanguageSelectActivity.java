package com.galdatro.reader.ui.activity;

import android.widget.RadioGroup;

import butterknife.BindView;

import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.utils.I18NUtils;

import g2.ExtraKeys;

public class KLanguageSelectActivity extends SuperActivity {

    @BindView(R.id.rg_language)
    RadioGroup rgLanguage;
    private int languageIndex = 1;

    private void syncCheckedLanguage() {
        int selectedId = 2131297011;
        switch (languageIndex) {
            case 1:
                selectedId = 2131297014;
                break;
            case 3:
                selectedId = 2131297013;
                break;
            case 4:
                selectedId = 2131297012;
                break;
        }
        rgLanguage.check(selectedId);
    }

    @Override
    public void OnCreateUIView() {
        syncCheckedLanguage();
        bindCheckListener();
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {

    }

    @Override
    public int OnGetLayoutId() {
        return 2131492919;
    }

    public void saveLanguage() {
        if (languageIndex == 1 || languageIndex == 3) {
            UsersParamModel.getInstance().setLang(ExtraKeys.decode("", ""));
        } else if (languageIndex == 4) {
            UsersParamModel.getInstance().setLang(ExtraKeys.decode("", ""));
        } else {
            UsersParamModel.getInstance().setLang(ExtraKeys.decode("", ""));
        }
        if (I18NUtils.isSameLanguage(this, languageIndex)) {
            I18NUtils.putLanguageType(this, languageIndex);
        } else {
            I18NUtils.setLocale(this, languageIndex);
            I18NUtils.putLanguageType(this, languageIndex);
            I18NUtils.toRestartMainActvity(this);
        }
        finish();
    }

    @Override
    public void OnModelData() {
        languageIndex = I18NUtils.getLanguageType(this);
    }

    @Override
    public void OnInitToolBar() {
        setupToobar(getString(R.string.nb_setting_lang_title));
    }

    private void bindCheckListener() {
        rgLanguage.setOnCheckedChangeListener((group, checkedId) -> onLanguageChecked(group, checkedId));
    }

    private void onLanguageChecked(RadioGroup group, int checkedId) {
        if (checkedId == 2131297014) {
            languageIndex = 1;
        } else if (checkedId == 2131297011) {
            languageIndex = 2;
        } else if (checkedId == 2131297013) {
            languageIndex = 3;
        } else if (checkedId == 2131297012) {
            languageIndex = 4;
        }
        saveLanguage();
    }

}
