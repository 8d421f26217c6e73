/*
 * Stand-in for EaseUI's EaseSmileUtils. EaseUI swaps its emoji codes for emoji images; the chat
 * stand-in has no emoji set (its input sends plain text), so the text comes back as a Spannable.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
