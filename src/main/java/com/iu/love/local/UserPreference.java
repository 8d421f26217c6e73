/*
 * Typed reads and writes on the private "user_profile" preferences, reached through the context
 * that Left holds. Strings, ints and booleans share one key space, and clear wipes all of them.
 */
package com.iu.love.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.iu.love.local.app.Left;

/**
 * Key/value store of the signed-in user; clear() empties it on sign-out.
 */
public final class UserPreference {

    private static SharedPreferences prefs() {
        return Left.getApplicationContext().getSharedPreferences("user_profile", Context.MODE_PRIVATE);
    }

    public static void addCustomAppProfile(String key, String value) {
        // apply() persists in the background; the value can be read at once.
        prefs().edit().putString(key, value).apply();
    }

    public static void addCustomAppProfile(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void addCustomAppProfile(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getStringProfile(String key) {
        // "" for a key never written.
        return prefs().getString(key, "");
    }

    public static int getIntProfile(String key) {
        // 0 for a key never written.
        return prefs().getInt(key, 0);
    }

    public static boolean getBooleanProfile(String key) {
        // false for a key never written.
        return prefs().getBoolean(key, false);
    }

    public static void setAppFlag(String key, boolean flag) {
        // Writes to the same store as addCustomAppProfile(key, boolean), so a flag can also be
        // read with getBooleanProfile.
        prefs().edit().putBoolean(key, flag).apply();
    }

    public static boolean getAppFlag(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void clear() {
        // Removes every key, flags included; LeftPreference data stays.
        prefs().edit().clear().apply();
    }
}
