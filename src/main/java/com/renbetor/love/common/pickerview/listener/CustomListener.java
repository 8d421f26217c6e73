/*
 * Hands a picker's custom layout to its owner once inflated, to wire the layout's own buttons.
 */
package com.renbetor.love.common.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
