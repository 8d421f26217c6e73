/*
 * Stand-in for EaseUI's EaseVoiceRecorderView, the overlay EaseUI shows while a voice message is
 * recorded. The chat stand-in carries text only and its input menu has no voice button, so the
 * overlay is never shown; the chat screen's layout still holds it.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EaseVoiceRecorderView extends RelativeLayout {
    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
