/*
 * Spinner styles for LeftLoader.showLoading; its single value is the default.
 */
package com.iu.love.core.loading;

public enum LoaderStyle {
    BallSpinFadeLoaderIndicator
}
