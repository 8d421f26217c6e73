/*
 * Reads and writes strings and booleans in the private "left_profile" preferences of the context
 * that Left holds, so Left.init must run before any call here.
 */
package com.iu.love.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.iu.love.local.app.Left;

/**
 * App-wide key/value store (device ids, settings, flags) that survives sign-out.
 */
public final class LeftPreference {

    private static SharedPreferences prefs() {
        return Left.getApplicationContext().getSharedPreferences("left_profile", Context.MODE_PRIVATE);
    }

    public static void addCustomAppProfile(String key, String value) {
        // apply() writes to disk in the background; the new value can be read at once.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * "" for a key never written.
     */
    public static String getCustomAppProfile(String key) {
        String value = prefs().getString(key, "");
        // Turns a stored null into "", so callers never receive null.
        return value == null ? "" : value;
    }

    public static void setAppFlag(String key, boolean flag) {
        prefs().edit().putBoolean(key, flag).apply();
    }

    public static boolean getAppFlag(String key) {
        // false for a flag that was never set.
        return prefs().getBoolean(key, false);
    }
}
