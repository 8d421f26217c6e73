/*
 * Static front for the single Configurator; init stores the context and returns the builder, and
 * the getters read from the shared map.
 */
package com.iu.love.local.app;

import android.content.Context;
import android.os.Handler;

/**
 * Entry of the app framework: Left.init(context).withApiHost(host).configure(), then
 * Left.getConfiguration(key) anywhere.
 */
public final class Left {

    public static Configurator init(Context context) {
        // Stores the application context rather than the one passed in, so no activity is
        // retained.
        Configurator.getInstance().getConfigs().put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        return Configurator.getInstance();
    }

    public static <T> T getConfiguration(Object key) {
        return Configurator.getInstance().getConfiguration(key);
    }

    public static Context getApplicationContext() {
        // null until init has run.
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }

    public static Handler getHandler() {
        return getConfiguration(ConfigKeys.HANDLER);
    }
}
