package com.iu.love.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Epoch millis as text to a "yyyy-MM-dd" date, e.g. "1700000000000" -> "2023-11-14".
     */
    public static String stampToDate(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(millis)));
    }
}
