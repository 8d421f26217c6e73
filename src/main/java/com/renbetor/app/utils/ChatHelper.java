/*
 * Starts the chat SDK once, when the app starts (MyApplication); with auto-login the last signed-in
 * chat user's session resumes, so messages keep arriving before the inbox is opened.
 */
package com.renbetor.app.utils;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class ChatHelper {
    private static ChatHelper instance;
    private final Context context;

    private ChatHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ChatHelper getInstance(Context context) {
        if (instance == null) instance = new ChatHelper(context);
        return instance;
    }

    public void init() {
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        EMClient.getInstance().init(context, options);
    }
}
