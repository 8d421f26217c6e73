/*
 * Flexbox layout manager that never scrolls, so a wrapped list of labels inside a scrolling page
 * shows all its rows and leaves touch scrolling to the page.
 */
package com.renbetor.love.common.scrollview;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

public class DisTouchFlexboxLayoutManager extends FlexboxLayoutManager {
    public DisTouchFlexboxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
