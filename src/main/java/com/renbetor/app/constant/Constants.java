package com.renbetor.app.constant;

public class Constants {
    /**
     * Debug logging (LogUtils) on.
     */
    public static final boolean IS_DEBUG = true;
}
