/*
 * Lets the user pick an app language from a radio group and applies it as soon as a button is
 * checked. OnModelData reads the stored language index, and syncCheckedLanguage reflects it in the
 * group. Each later check maps the button back to an index and calls saveLanguage. saveLanguage
 * records the choice, restarts the main activity when the locale actually changes, and closes the
 * screen.
 */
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
    /**
     * Starts at 1 until OnModelData replaces it with the saved type; the code handles 1 to 4, with
     * 2 tied to the default button.
     */
    private int languageIndex = 1;

    /**
     * Any index other than 1, 3 or 4, including 2, falls back to the default button.
     */
    private void syncCheckedLanguage() {
        int selectedId = R.id.rb_lang_default;
        switch (languageIndex) {
            case 1:
                selectedId = R.id.rb_lang_1;
                break;
            case 3:
                selectedId = R.id.rb_lang_3;
                break;
            case 4:
                selectedId = R.id.rb_lang_4;
                break;
        }
        rgLanguage.check(selectedId);
    }

    @Override
    public void OnCreateUIView() {
        // The group is checked before the listener is attached. RadioGroup.check fires an attached
        // listener, so swapping these two calls would save the language and finish the screen as
        // soon as it opens.
        syncCheckedLanguage();
        bindCheckListener();
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {

    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_language_select;
    }

    public void saveLanguage() {
        // Indexes 1 and 3 share one language value, 4 has its own, and every other index takes the
        // third.
        if (languageIndex == 1 || languageIndex == 3) {
            UsersParamModel.getInstance().setLang(ExtraKeys.decode("", ""));
        } else if (languageIndex == 4) {
            UsersParamModel.getInstance().setLang(ExtraKeys.decode("", ""));
        } else {
            UsersParamModel.getInstance().setLang(ExtraKeys.decode("", ""));
        }
        // When the chosen index matches the current language, only the type is stored; otherwise
        // the locale is set and the main activity restarted. In both cases the screen then
        // finishes.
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

    /**
     * An unknown id leaves languageIndex unchanged but still saves and finishes.
     */
    private void onLanguageChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_lang_1) {
            languageIndex = 1;
        } else if (checkedId == R.id.rb_lang_default) {
            languageIndex = 2;
        } else if (checkedId == R.id.rb_lang_3) {
            languageIndex = 3;
        } else if (checkedId == R.id.rb_lang_4) {
            languageIndex = 4;
        }
        saveLanguage();
    }

}
