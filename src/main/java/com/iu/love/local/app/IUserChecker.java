/*
 * Callback told whether a user is signed in or not.
 */
package com.iu.love.local.app;

public interface IUserChecker {
    void onSignIn();

    void onNotSignIn();
}
