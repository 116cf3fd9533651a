package com.galdatro.reader.ui.activity;

import android.widget.RadioGroup;

import butterknife.BindView;

import com.galdatro.reader.base.SuperActivity;

import account.UserAccount;
import codec.ExtraKeys;
import di.ActivityModule;
import utils.LanguageUtils;

public class KLanguageSelectActivity extends SuperActivity {

    @BindView(2131297047)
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
    public void initView() {
        syncCheckedLanguage();
        bindCheckListener();
    }

    @Override
    protected void injectComponent(ActivityModule activityModule) {

    }

    @Override
    public int getLayoutId() {
        return 2131492919;
    }

    public void saveLanguage() {
        if (languageIndex == 1 || languageIndex == 3) {
            UserAccount.getInstance().setLanguage(ExtraKeys.decode("", ""));
        } else if (languageIndex == 4) {
            UserAccount.getInstance().setLanguage(ExtraKeys.decode("", ""));
        } else {
            UserAccount.getInstance().setLanguage(ExtraKeys.decode("", ""));
        }
        if (LanguageUtils.isCurrentLanguage(this, languageIndex)) {
            LanguageUtils.saveLanguage(this, languageIndex);
        } else {
            LanguageUtils.updateLocale(this, languageIndex);
            LanguageUtils.saveLanguage(this, languageIndex);
            LanguageUtils.restartApp(this);
        }
        finish();
    }

    @Override
    public void initWidgets() {
        languageIndex = LanguageUtils.getLanguage(this);
    }

    @Override
    public void initIntentData() {
        setToolbarTitle(getString(2131886497));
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
