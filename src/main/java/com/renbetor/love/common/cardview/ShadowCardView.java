/*
 * Frame with rounded corners and a drop shadow. A background given in the layout is kept; without
 * one the card is white.
 */
package com.renbetor.love.common.cardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renbetor.love.common.utils.DisplayUtil;

public class ShadowCardView extends FrameLayout {
    public ShadowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(DisplayUtil.dp2px(context, 8));
            setBackground(card);
        }
        setElevation(DisplayUtil.dp2px(context, 4));
        setClipToOutline(true);
    }
}
