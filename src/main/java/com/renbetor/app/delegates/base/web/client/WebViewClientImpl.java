/*
 * Hooks into a WebView's page lifecycle for a WebDelegate. onPageStarted tells an optional
 * IPageLoadListener, shows a loading indicator and records the URL. onPageFinished saves the
 * host's cookies, tells the listener and hides the indicator. The recorded start URL decides in
 * shouldOverrideUrlLoading whether a navigation is handled here or given to the default handling.
 * The listener can be set at any time, and each callback checks it for null.
 */
package com.renbetor.app.delegates.base.web.client;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iu.love.core.loading.LeftLoader;
import com.iu.love.core.web.IPageLoadListener;
import com.iu.love.local.LeftPreference;
import com.iu.love.local.app.ConfigKeys;
import com.iu.love.local.app.Left;
import com.renbetor.app.delegates.base.web.WebDelegate;

public class WebViewClientImpl extends WebViewClient {
    private final WebDelegate DELEGATE;

    private IPageLoadListener mIPageLoadListener = null;

    public WebViewClientImpl(WebDelegate delegate) {
        DELEGATE = delegate;
    }

    public void setPageLoadListener(IPageLoadListener pageLoadListener) {
        mIPageLoadListener = pageLoadListener;
    }

    private static final Handler HANDLER = Left.getHandler();

    /**
     * WebView 跳转，所有涉及URL跳转的都会走到这里
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (startUrl != null && startUrl.equals(url)) {
            view.loadUrl(url);
            if (url == null) {
                return false;
            }
            // 非 http/https 协议的链接由外部处理
            boolean handled = false;
            try {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    handled = true;
                }
            } catch (Exception e) {
            }
            return handled;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Set by onPageStarted and read by shouldOverrideUrlLoading; it stays null until the first
     * page starts.
     */
    private String startUrl;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mIPageLoadListener != null) {
            mIPageLoadListener.onLoadStart();
        }
        LeftLoader.showLoading(view.getContext());
        startUrl = url;
    }

    /**
     * Copies the cookies that CookieManager holds for the configured WEB_HOST into the app profile
     * under "cookie". It does nothing when no host is configured, when no cookies exist, or when
     * the cookie string is empty.
     */
    private void syncCookie() {
        final CookieManager cookieManager = CookieManager.getInstance();
        String host = Left.getConfiguration(ConfigKeys.WEB_HOST);
        if (host != null && cookieManager.hasCookies()) {
            String cookieStr = cookieManager.getCookie(host);
            if (cookieStr != null && !cookieStr.equals("")) {
                LeftPreference.addCustomAppProfile("cookie", cookieStr);
            }
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cookies are stored before the listener receives onLoadEnd, and then the indicator shown
        // by onPageStarted is stopped.
        syncCookie();
        if (mIPageLoadListener != null) {
            mIPageLoadListener.onLoadEnd();
        }
        LeftLoader.stopLoading();
    }
}
