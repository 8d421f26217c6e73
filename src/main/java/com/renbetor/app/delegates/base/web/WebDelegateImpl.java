/*
 * A WebView fragment that loads the url and, when the page cannot be loaded, shows the local page
 * from assets (e.g. "error.html").
 */
package com.renbetor.app.delegates.base.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.renbetor.app.delegates.base.web.client.WebViewClientImpl;

public class WebDelegateImpl extends WebDelegate {
    private WebView mWebView;

    public static WebDelegateImpl create(String url, String localUrl, Context context) {
        WebDelegateImpl delegate = new WebDelegateImpl();
        delegate.mUrl = url;
        delegate.mLocalUrl = localUrl;
        return delegate;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public Object setLayout() {
        // Runs from BaseDelegate.onCreateView before onBindView, so mWebView is set when
        // onBindView loads the page. Each new view gets a new WebView.
        mWebView = new WebView(getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClientImpl(this) {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failing main document switches to the assets page; a failed image or
                // script inside the page leaves the page as it is. mLocalUrl is a path relative to
                // the assets folder.
                if (request.isForMainFrame()) view.loadUrl("file:///android_asset/" + mLocalUrl);
            }
        });
        return mWebView;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // With no remote url, the local page is loaded directly.
        if (mUrl != null) mWebView.loadUrl(mUrl);
        else mWebView.loadUrl("file:///android_asset/" + mLocalUrl);
    }

    @Override
    public void onDestroyView() {
        // Releases the WebView when its view goes. A later onCreateView builds a fresh one through
        // setLayout.
        if (mWebView != null) mWebView.destroy();
        super.onDestroyView();
    }
}
