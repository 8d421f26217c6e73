/*
 * Maps the stored choice to a Locale (1 Chinese, 2 English, any other value the saved system
 * locale) and applies it. setLocal wraps a base context when it is attached. saveSelectLanguage
 * and onConfigurationChanged update live resources in place and also change the JVM default
 * locale.
 */
package com.iu.love.local;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language chosen in SPUtil to contexts and resources.
 */
public class LocalManageUtil {

    public static Locale getSystemLocale(Context context) {
        // Returns the locale saved earlier, not the live one, so it is English until
        // saveSystemCurrentLanguage has run.
        return SPUtil.getInstance(context).getSystemCurrentLocal();
    }

    private static Locale getSetLanguageLocale(Context context) {
        switch (SPUtil.getInstance(context).getSelectLanguage()) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.ENGLISH;
            // 0, or any unknown value, follows the system locale recorded earlier.
            default:
                return getSystemLocale(context);
        }
    }

    public static void saveSystemCurrentLanguage(Context context) {
        // Records only the first locale of the current configuration list.
        SPUtil.getInstance(context).setSystemCurrentLocal(context.getResources().getConfiguration().getLocales().get(0));
    }

    /**
     * Saves the choice and applies it at once to the given context's and the application's resources.
     */
    public static void saveSelectLanguage(Context context, int select) {
        SPUtil.getInstance(context).saveLanguage(select);
        // Both resource objects are updated, because the application context has its own Resources
        // that would otherwise keep the old language.
        updateResources(context.getResources(), getSetLanguageLocale(context));
        updateResources(context.getApplicationContext().getResources(), getSetLanguageLocale(context));
    }

    public static Context setLocal(Context context) {
        // Works on a copy, so the context's own configuration is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getSetLanguageLocale(context));
        return context.createConfigurationContext(config);
    }

    public static void onConfigurationChanged(Context context) {
        // Saves the new system locale first, so that choice 0 resolves to it just below.
        saveSystemCurrentLanguage(context);
        updateResources(context.getResources(), getSetLanguageLocale(context));
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        // Also changes the JVM default locale, which affects formatting everywhere in the process.
        Locale.setDefault(locale);
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Changes these Resources in place; views that are already shown keep their old text.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
