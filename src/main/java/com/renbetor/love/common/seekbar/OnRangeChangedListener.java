/*
 * Reports moves of a RangeSeekBar's two thumbs; isFromUser is false for setProgress.
 */
package com.renbetor.love.common.seekbar;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
