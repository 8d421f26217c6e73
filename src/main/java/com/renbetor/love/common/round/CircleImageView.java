/*
 * Round avatar view of the common module: the served de.hdodenhof CircleImageView draws the
 * bitmap clipped to a circle.
 */
package com.renbetor.love.common.round;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
