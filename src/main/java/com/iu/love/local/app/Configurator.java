/*
 * One process-wide instance keeps settings in a map keyed by ConfigKeys. The constructor stores a
 * main-thread Handler and sets CONFIG_READY to false. withApiHost adds entries, and configure sets
 * the flag to true.
 */
package com.iu.love.local.app;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Collects the app-wide settings (context, API host, main handler) read later through Left.
 */
public final class Configurator {
    private static final Configurator INSTANCE = new Configurator();
    /**
     * Keys are plain Objects; a lookup for a key that was never set returns null.
     */
    private final HashMap<Object, Object> configs = new HashMap<>();

    private Configurator() {
        configs.put(ConfigKeys.HANDLER, new Handler(Looper.getMainLooper()));
        configs.put(ConfigKeys.CONFIG_READY, false);
    }

    /**
     * Package-private, so outside code reaches the instance through Left.
     */
    static Configurator getInstance() {
        return INSTANCE;
    }

    HashMap<Object, Object> getConfigs() {
        return configs;
    }

    public Configurator withApiHost(String host) {
        configs.put(ConfigKeys.API_HOST, host);
        return this;
    }

    public void configure() {
        // Only sets the flag; nothing in this class reads it.
        configs.put(ConfigKeys.CONFIG_READY, true);
    }

    @SuppressWarnings("unchecked")
    <T> T getConfiguration(Object key) {
        // Unchecked cast: if the caller's target type does not match the stored value, a
        // ClassCastException is thrown where the result is assigned.
        return (T) configs.get(key);
    }
}
