package com.yy.common.net;

import okhttp3.Interceptor;

/**
 * What the app hands RetrofitManager.init: its request interceptor and the server's base URL.
 */
public interface RequiresInfo {
    Interceptor getInterceptor();

    String getBaseUrl();
}
