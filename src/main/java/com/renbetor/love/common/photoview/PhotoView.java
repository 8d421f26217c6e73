/*
 * Full-size image view that zooms: pinch scales between 1x and 4x, a double tap toggles 2.5x,
 * a drag pans a zoomed image and a single tap is a click. A new image resets the zoom.
 */
package com.renbetor.love.common.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zooms and pans by scaling and translating the view itself rather than an image matrix. Each
 * touch is copied into parent coordinates and fed to a pinch detector, and, outside a pinch, to a
 * tap and drag detector. Both routes end in zoom, which clamps the scale, and in pan, which clamps
 * the offset to the scaled size.
 */
public class PhotoView extends AppCompatImageView {
    private final ScaleGestureDetector scaler;
    private final GestureDetector taps;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the detector following the gesture, which single
                // taps, double taps and drags depend on.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(getScaleX() > 1f ? 1f : 2.5f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the last position minus the new one, so subtracting it moves the image
                // along with the finger.
                pan(getTranslationX() - dx, getTranslationY() - dy);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view itself is scaled and moved, so gestures are read in the parent's coordinates.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(getMatrix());
        scaler.onTouchEvent(e);
        if (!scaler.isInProgress()) taps.onTouchEvent(e);
        e.recycle();
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom(1f);
    }

    private void zoom(float scale) {
        scale = Math.max(1f, Math.min(4f, scale));
        setScaleX(scale);
        setScaleY(scale);
        // A smaller scale allows less offset, so the current offset is clamped again.
        pan(getTranslationX(), getTranslationY());
    }

    private void pan(float x, float y) {
        // With the default centre pivot, a view 1000 px wide at scale 2 overhangs 500 px on each
        // side, so it may move at most 500 px before an edge shows.
        float maxX = (getScaleX() - 1f) * getWidth() / 2, maxY = (getScaleY() - 1f) * getHeight() / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }
}
