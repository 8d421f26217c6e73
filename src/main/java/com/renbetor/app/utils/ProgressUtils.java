/*
 * Static wrappers that start LeftLoader's indicator in the BallSpinFadeLoaderIndicator style on an
 * activity, and stop it again.
 */
package com.renbetor.app.utils;

import android.app.Activity;

import com.iu.love.core.loading.LeftLoader;
import com.iu.love.core.loading.LoaderStyle;

public class ProgressUtils {


    public static void showProgress(Activity activity) {
        LeftLoader.showLoading(activity, LoaderStyle.BallSpinFadeLoaderIndicator);
    }

    public static void showProgress(Activity activity, String msg) {
        LeftLoader.showLoading(activity, LoaderStyle.BallSpinFadeLoaderIndicator);
    }

    /**
     * Takes no activity, so it stops whatever indicator showProgress started.
     */
    public static void dismissProgress() {
        LeftLoader.stopLoading();
    }


}
