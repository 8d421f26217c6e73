/*
 * Stand-in for EaseUI's EaseCommonUtils: the one-line digest of a message for the inbox. The chat
 * stand-in carries text messages only, so the digest is the text.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        return message.getBody().getMessage();
    }
}
