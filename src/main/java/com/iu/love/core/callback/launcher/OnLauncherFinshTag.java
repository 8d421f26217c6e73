package com.iu.love.core.callback.launcher;

public enum OnLauncherFinshTag {
    SIGNED,
    NOT_SIGNED
}
