/*
 * Stand-in for the app server's user record: sign-in data (salted password hash, session token,
 * chat name and password), the profile under the JSON keys the app reads, the partner wishes,
 * the album, the user's own greetings and the membership end date.
 */
package com.renbetor.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Account {
    /** Profile keys that the app reads as numbers; they stay numeric. */
    static final List<String> NUMERIC = Arrays.asList("sex", "height", "weight", "marital", "faith", "is_smoke",
            "is_drink", "is_child", "education", "is_member", "is_auth", "is_video", "is_face", "is_academic", "faceverify",
            "status", "camera_review");
    static final List<String> TEXT = Arrays.asList("username", "face", "birthday", "age", "country",
            "address", "income", "job", "constell", "household", "marry_time", "description", "email", "mobile",
            "real_name", "card_num", "video_url");
    /** Partner wishes, under the keys of the app's Selection. */
    static final List<String> MATE = Arrays.asList("age", "hight", "weight", "household", "income", "education",
            "marital", "faith", "is_smoke", "is_drink", "is_child", "marry_time", "constell", "address");

    final long userid;
    final int sortId;
    final long created = System.currentTimeMillis();
    String email, salt, hash, token, imName, imPwd, memberEnd = "";
    final Map<String, String> profile = new LinkedHashMap<>();
    final Map<String, String> mate = new LinkedHashMap<>();
    final List<Map<String, String>> photos = new ArrayList<>();
    final List<String> hellos = new ArrayList<>();

    Account(long userid, int sortId) {
        this.userid = userid;
        this.sortId = sortId;
        for (String k : NUMERIC) profile.put(k, "0");
        for (String k : TEXT) profile.put(k, "");
        for (String k : MATE) mate.put(k, "");
    }

    /** Sets a profile field the app sent; a number field only takes a number, null is skipped. */
    void set(String key, String value) {
        if (value == null || !profile.containsKey(key)) return;
        if (NUMERIC.contains(key) && !value.trim().matches("-?\\d+")) return;
        profile.put(key, value.trim());
    }

    String get(String key) {
        return profile.get(key);
    }

    int num(String key) {
        return Integer.parseInt(profile.get(key));
    }
}
