/*
 * Receives the wheel indexes of an options picker when its data is returned.
 */
package com.renbetor.love.common.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
