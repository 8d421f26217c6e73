// Stand-in for nanchen's CompressHelper (com.nanchen.compresshelper): decodes an image scaled down to fit
// 720x960 and writes it again as a JPEG in the app's cache dir.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The limits are fixed at the library's defaults of 720x960 and quality 80, and there is no
 * Builder for other sizes, formats or folders. getDefault also makes a new helper on each call,
 * where the library hands out one shared instance.
 */
public class CompressHelper {
    private static final int MAX_WIDTH = 720, MAX_HEIGHT = 960, QUALITY = 80;
    private final Context context;

    private CompressHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        return new CompressHelper(context);
    }

    /** The compressed copy of {@code file}, or null when it is no readable image. */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int w = options.outWidth, h = options.outHeight;
        if (w <= 0 || h <= 0) return null;
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / w, (float) MAX_HEIGHT / h));
        options.inSampleSize = 1;
        while (w / (options.inSampleSize * 2) >= w * scale && h / (options.inSampleSize * 2) >= h * scale) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) return null;
        int width = Math.max(1, Math.round(w * scale)), height = Math.max(1, Math.round(h * scale));
        if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(context.getCacheDir(), (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
