/*
 * Horizontal bar with two thumbs that choose a range between the layout's android:min and
 * android:max (0 and 100 when they are not given). A touch drags the nearer thumb; the left
 * value never passes the right one.
 */
package com.renbetor.love.common.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renbetor.love.common.utils.DisplayUtil;

public class RangeSeekBar extends View {
    private final float min, max;
    private float left, right;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Framework attribute ids in ascending order, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.min});
        max = a.getFloat(0, 100f);
        min = a.getFloat(1, 0f);
        a.recycle();
        left = min;
        right = max;
        radius = DisplayUtil.dp2px(context, 12);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float leftValue, float rightValue) {
        right = clamp(rightValue, min, max);
        left = clamp(leftValue, min, right);
        changed(false);
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, fromUser);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    /** Left end and length of the track, inside the padding. */
    private float start() {
        return getPaddingLeft() + radius;
    }

    private float length() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
    }

    private float xOf(float value) {
        return start() + length() * (value - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 2 + 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(start(), y, start() + length(), y, paint);
        paint.setColor(0xFFFF5A7E);
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        for (float v : new float[]{left, right}) {
            paint.setColor(0xFFFF5A7E);
            canvas.drawCircle(xOf(v), y, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(xOf(v), y, radius * 0.6f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = min + (event.getX() - start()) / length() * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; at equal distance the side of the touch decides.
                draggingLeft = Math.abs(value - left) < Math.abs(value - right)
                        || (left == right && value < left);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                // The touched point already moves the thumb, as a move does.
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) left = clamp(value, min, right);
                else right = clamp(value, left, max);
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
        }
        return true;
    }
}
