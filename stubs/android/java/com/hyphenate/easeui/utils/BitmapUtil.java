/*
 * Stand-in for the EaseUI module's BitmapUtil: the bytes of an image file, for uploading.
 */
package com.hyphenate.easeui.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class BitmapUtil {
    public static byte[] getBytesByFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
