package com.iu.love.local.app;

/**
 * Keys of the settings that Left.init(...).configure() collects.
 */
public enum ConfigKeys {
    APPLICATION_CONTEXT,
    API_HOST,
    WEB_HOST,
    HANDLER,
    CONFIG_READY
}
