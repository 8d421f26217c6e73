/*
 * Stand-in for the rounded-corner Glide transformation of the app's local EaseUI module (not part
 * of stock EaseUI): centre-crops to the target size and rounds the corners the type names.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    public enum CornerType { ALL, TOP, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT }

    private final float radius;
    private final CornerType cornerType;

    /**
     * radius is in dp.
     */
    public GlideRoundTransform(Context context, float radius, CornerType cornerType) {
        this.radius = radius * context.getResources().getDisplayMetrics().density;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Corners the type leaves square are painted over again without rounding.
        float r = Math.min(radius, Math.min(w, h) / 2f);
        boolean top = cornerType == CornerType.ALL || cornerType == CornerType.TOP;
        boolean bottomLeft = cornerType == CornerType.ALL || cornerType == CornerType.BOTTOM || cornerType == CornerType.BOTTOM_LEFT;
        boolean bottomRight = cornerType == CornerType.ALL || cornerType == CornerType.BOTTOM || cornerType == CornerType.BOTTOM_RIGHT;
        if (!top) {
            canvas.drawRect(0, 0, w, r, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, h - r, r, h, paint);
        }
        if (!bottomRight) {
            canvas.drawRect(w - r, h - r, w, h, paint);
        }
        return result;
    }

    private String id() {
        return "com.hyphenate.easeui.utils.GlideRoundTransform" + radius + cornerType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).id().equals(id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(Charset.forName("UTF-8")));
    }
}
