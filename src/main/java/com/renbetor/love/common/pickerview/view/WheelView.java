/*
 * One column of a picker: five rows of text around a centre row between two divider lines.
 * Dragging turns the wheel (with some fling), a tap on a row brings it to the centre, and the
 * centre row is the selection.
 */
package com.renbetor.love.common.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.renbetor.love.common.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

/**
 * The drawn position is the fractional item index selected − offset / rowHeight. A drag changes
 * only offset, and a release folds offset into selected and sets it back to zero.
 */
class WheelView extends View {
    interface OnSelectListener {
        void onSelected(int index);
    }

    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private final int dividerColor;
    private List<?> items = Collections.emptyList();
    private int selected;
    /**
     * offset is how far, in pixels, the finger has turned the wheel since the last settle,
     * positive downward. downY is where the gesture began, used to tell a tap from a drag.
     */
    private float offset, lastY, downY;
    private VelocityTracker tracker;
    String label = "";
    OnSelectListener onSelect;

    WheelView(Context context, PickerOptions options) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(options.typeface);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                context.getResources().getDisplayMetrics()));
        rowHeight = paint.getTextSize() * options.lineSpacingMultiplier;
        dividerColor = options.dividerColor;
    }

    void setItems(List<?> items, int index) {
        this.items = items;
        offset = 0;
        selected = clamp(index);
        invalidate();
    }

    int getSelected() {
        return selected;
    }

    /**
     * With 10 items, 12 becomes 9 and -2 becomes 0; on an empty list the result is 0.
     */
    private int clamp(int index) {
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With selected 4, offset 36 and 72 px rows, position is 3.5, halfway between items 3 and
        // 4.
        float centre = getHeight() / 2f, position = selected - offset / rowHeight;
        for (int i = Math.max(0, (int) position - 3); i <= Math.min(items.size() - 1, (int) position + 3); i++) {
            float distance = Math.abs(i - position);
            paint.setColor(distance < 0.5f ? 0xFF333333 : 0xFFA8A8A8);
            // setColor also resets alpha, so alpha is set after it: a row one away gets 170, and a
            // row three or more away gets the floor of 51.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / 3)));
            // ascent is negative, so this shifts the baseline to centre the glyph box on the row's
            // line.
            float y = centre + (i - position) * rowHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(i) + label, getWidth() / 2f, y, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centre - rowHeight / 2, getWidth(), centre - rowHeight / 2, paint);
        canvas.drawLine(0, centre + rowHeight / 2, getWidth(), centre + rowHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // With 5 items, selected 2 and 72 px rows, offset stays within -144 to 144, so
            // position stays between 0 and 4.
            case MotionEvent.ACTION_MOVE:
                // Keeps the first and last rows from passing the centre.
                offset = Math.max((selected - items.size() + 1) * rowHeight, Math.min(selected * rowHeight, offset + y - lastY));
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, and 0.15 of it is added as extra travel, so a
                // quick flick passes more rows.
                tracker.computeCurrentVelocity(1000);
                float fling = tracker.getYVelocity() * 0.15f;
                tracker.recycle();
                tracker = null;
                // A release within touch slop of the press is a tap: in a 360 px view with 72 px
                // rows, a tap at y 300 gives round(1.67) = 2 rows below. Otherwise selected 4,
                // offset 100 and fling 50 give round(4 − 150/72) = 2.
                int target = Math.abs(y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        ? selected + Math.round((y - getHeight() / 2f) / rowHeight)
                        : Math.round(selected - (offset + fling) / rowHeight);
                int old = selected;
                // setItems clamps a target past either end and zeroes offset, snapping the wheel
                // to a row.
                setItems(items, target);
                if (selected != old && onSelect != null) onSelect.onSelected(selected);
                break;
        }
        return true;
    }
}
