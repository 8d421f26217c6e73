/*
 * Callback that receives one OnLauncherFinishTag when the launcher finishes.
 */
package com.iu.love.core.callback.launcher;

public interface ILauncherListener {
    void onLauncherFinish(OnLauncherFinishTag tag);
}
