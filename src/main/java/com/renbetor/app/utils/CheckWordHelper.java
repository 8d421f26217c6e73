/*
 * Word-check helper: init loads the blocked-word list (assets/sensitive_words.txt, one word a
 * line) once; a missing list leaves it empty.
 */
package com.renbetor.app.utils;

import com.renbetor.app.MyApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class CheckWordHelper {
    private static final CheckWordHelper INSTANCE = new CheckWordHelper();
    private final Set<String> words = new HashSet<>();

    public static CheckWordHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (!words.isEmpty()) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MyApplication.getInstance().getAssets().open("sensitive_words.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) if (!line.trim().isEmpty()) words.add(line.trim());
        } catch (Exception ignored) {
            // no list shipped
        }
    }
}
