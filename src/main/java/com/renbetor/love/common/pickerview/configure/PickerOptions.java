/*
 * Settings that a picker builder collects and the picker view reads when it is built.
 */
package com.renbetor.love.common.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;

import com.renbetor.love.common.pickerview.listener.CustomListener;
import com.renbetor.love.common.pickerview.listener.OnOptionsSelectListener;
import com.renbetor.love.common.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean outSideCancelable = true;
    public boolean isDialog;
    public Typeface typeface = Typeface.DEFAULT;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor = 0xFFD5D5D5;
    public int textSizeContent = 18;
    /** Which of year, month, day, hour, minute and second the time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date, startDate, endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
