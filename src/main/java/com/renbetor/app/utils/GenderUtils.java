/*
 * Input checks (e-mail, mobile number, ID number), the app version and the clipboard.
 */
package com.renbetor.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.renbetor.app.MyApplication;

import java.util.regex.Pattern;

public class GenderUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Checks shape only: 15 digits, or 17 digits then a digit or X in either case; the checksum of
     * the 18-character form is tested in isIDNumber.
     */
    private static final Pattern ID_NUMBER = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * A 15-digit number, or 18 characters whose last one is the ISO 7064 check character of the 17 digits before.
     */
    public static boolean isIDNumber(String id) {
        if (id == null || !ID_NUMBER.matcher(id).matches()) return false;
        if (id.length() == 15) return true;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // The weighted sum of the first 17 digits, taken mod 11, picks the expected check
        // character; for example, seventeen zeros sum to 0 and require '1'.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        // Uppercasing lets a trailing lowercase x match.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public static String getVersionName() {
        try {
            Context context = MyApplication.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
