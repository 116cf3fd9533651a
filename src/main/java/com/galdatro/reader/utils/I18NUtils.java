/*
 * Maps a stored language type to a Locale and writes it into the given context's resources and the
 * application's resources. Screens built after that use the new language. toRestartMainActvity
 * then rebuilds the activity task. The type itself is read from and written to SharedUtil.
 */
package com.galdatro.reader.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language. Types (the order of R.array.local_lang): 0 follows the system, 1 traditional
 * Chinese, 2 English, 3 simplified Chinese. The chosen type is kept in the preferences.
 */
public class I18NUtils {

    private static final String LANGUAGE_TYPE = "language_type";

    public static int getLanguageType(Context context) {
        return SharedUtil.getInstance().getInt(LANGUAGE_TYPE, 0);
    }

    public static void putLanguageType(Context context, int type) {
        SharedUtil.getInstance().putInt(LANGUAGE_TYPE, type);
    }

    public static boolean isSameLanguage(Context context, int type) {
        // Compares against the context's current configuration locale. For type 0 this is the
        // system locale, so the result is true when the app already follows the system.
        return getLocale(type).equals(context.getResources().getConfiguration().locale);
    }

    /**
     * Applies the stored language.
     */
    public static void setLocale(Context context) {
        setLocale(context, getLanguageType(context));
    }

    public static void setLocale(Context context, int type) {
        Locale locale = getLocale(type);
        updateLocale(context.getResources(), locale);
        // Both are updated so that the activity's resources and the application's resources carry
        // the same locale.
        updateLocale(context.getApplicationContext().getResources(), locale);
    }

    /**
     * Opens a fresh main screen, dropping the activities built with the old language.
     */
    public static void toRestartMainActvity(Context context) {
        Intent intent = new Intent().setClassName(context, "com.galdatro.reader.ui.activity.MainActivity");
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task before the main
        // screen starts, so no screen keeps the old language's strings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static Locale getLocale(int type) {
        switch (type) {
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return Locale.SIMPLIFIED_CHINESE;
            default:
                // Any type other than 1–3, including 0, takes the device locale from the system
                // resources rather than from the app's own configuration.
                return Resources.getSystem().getConfiguration().locale;
        }
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
