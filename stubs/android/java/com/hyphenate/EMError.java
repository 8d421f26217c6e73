/*
 * Stand-in for the Hyphenate chat SDK's EMError: the error codes the chat stand-in reports.
 */
package com.hyphenate;

public class EMError {
    public static final int NETWORK_ERROR = 2;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_AUTHENTICATION_FAILED = 202;
}
