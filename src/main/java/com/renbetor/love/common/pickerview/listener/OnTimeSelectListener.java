/*
 * Receives the date chosen on a time picker when its data is returned.
 */
package com.renbetor.love.common.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
