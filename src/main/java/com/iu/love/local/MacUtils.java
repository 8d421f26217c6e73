/*
 * Each instance holds only the application context, and getInstance makes a new one on every call.
 * initMacAndUUID writes three values into LeftPreference. uuid and imei are kept once they are
 * set, while mac is read again and overwritten on every call.
 */
package com.iu.love.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Stores the device identifiers that requests carry: "uuid" (made once), "mac" (of wlan0) and
 * "imei" (the Android id, as apps cannot read the IMEI).
 */
public class MacUtils {
    private final Context context;

    private MacUtils(Context context) {
        // Keeps the application context so that no activity is retained.
        this.context = context.getApplicationContext();
    }

    public static MacUtils getInstance(Context context) {
        return new MacUtils(context);
    }

    @SuppressLint("HardwareIds")
    public void initMacAndUUID() {
        // 32 hex characters, a random UUID without its four dashes, made only when none is stored.
        if (TextUtils.isEmpty(LeftPreference.getCustomAppProfile("uuid")))
            LeftPreference.addCustomAppProfile("uuid", UUID.randomUUID().toString().replace("-", ""));
        // Overwritten on every call, with the fallback value when wlan0 is not found.
        LeftPreference.addCustomAppProfile("mac", getMac());
        if (TextUtils.isEmpty(LeftPreference.getCustomAppProfile("imei"))) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Uses the stored uuid when the Android id is empty.
            LeftPreference.addCustomAppProfile("imei", TextUtils.isEmpty(id) ? LeftPreference.getCustomAppProfile("uuid") : id);
        }
    }

    private static String getMac() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the interface named wlan0 that has a hardware address counts.
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null) continue;
                StringBuilder sb = new StringBuilder();
                // Each byte becomes two uppercase hex digits and a colon, e.g. bytes 0x0A and 0xFF
                // give "0A:FF:".
                for (byte b : mac) sb.append(String.format("%02X:", b));
                // Drops the trailing colon. An empty address makes substring throw, and the catch
                // below turns that into the fallback.
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception ignored) {
        }
        // Returned when there is no wlan0, or when reading the interfaces fails.
        return "02:00:00:00:00:00";
    }
}
