/*
 * Stand-in for the Hyphenate chat SDK's EMOptions: whether init resumes the last signed-in session.
 */
package com.hyphenate.chat;

public class EMOptions {
    boolean autoLogin = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
