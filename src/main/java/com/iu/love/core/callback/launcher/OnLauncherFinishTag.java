/*
 * The two outcomes passed to ILauncherListener: signed in, or not signed in.
 */
package com.iu.love.core.callback.launcher;

public enum OnLauncherFinishTag {
    SIGNED,
    NOT_SIGNED
}
