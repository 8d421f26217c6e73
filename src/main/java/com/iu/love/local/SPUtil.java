/*
 * Every getInstance call opens the "language_setting" preferences again. The system locale is
 * stored as separate language and country strings and rebuilt when read.
 */
package com.iu.love.local;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Language settings: the chosen language (0 follows the system, 1 Chinese, 2 English) and the
 * system locale seen at start.
 */
public class SPUtil {
    private final SharedPreferences prefs;

    private SPUtil(Context context) {
        prefs = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    public int getSelectLanguage() {
        // 0, follow the system, when no language has been chosen.
        return prefs.getInt("language_select", 0);
    }

    public void saveLanguage(int select) {
        prefs.edit().putInt("language_select", select).apply();
    }

    public Locale getSystemCurrentLocal() {
        // Before any save, the defaults give English with an empty country.
        return new Locale(prefs.getString("system_language", "en"), prefs.getString("system_country", ""));
    }

    public void setSystemCurrentLocal(Locale locale) {
        // Language and country go in one edit, so they are applied together.
        prefs.edit().putString("system_language", locale.getLanguage()).putString("system_country", locale.getCountry()).apply();
    }
}
