/*
 * Callback pair for the start and end of a web page load.
 */
package com.iu.love.core.web;

public interface IPageLoadListener {
    void onLoadStart();

    void onLoadEnd();
}
