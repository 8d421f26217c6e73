/*
 * Stand-in for the Hyphenate chat SDK's EMCallBack: the result of an asynchronous chat call
 * (login, logout). Part of the chat stand-in in stubs/ (see EMClient).
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
