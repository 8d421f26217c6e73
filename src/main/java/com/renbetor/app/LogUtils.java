/*
 * Writes error-level log lines under tag "MT" only when Constants.IS_DEBUG is set, splitting text
 * longer than 4000 characters into pieces.
 */
package com.renbetor.app;

import android.util.Log;

import com.renbetor.app.constant.Constants;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "MT";

    public static void e(String s) {
        if (Constants.IS_DEBUG) {
            //解决打印长链接不能完全输出的问题

            if (s.length() > 4000) {
                // A 9000-character string logs characters 0–3999, 4000–7999 and 8000–8999 under
                // tags MT0, MT4000 and MT8000.
                for (int i = 0; i < s.length(); i += 4000) {
                    if (i + 4000 < s.length())
                        Log.e(TAG+i,s.substring(i, i + 4000));
                    else
                        Log.e(TAG+i,s.substring(i, s.length()));
                }
            } else
                Log.e(TAG, s);
        }
    }
}
