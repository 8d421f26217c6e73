package com.renbetor.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.love.common.utils.DisplayUtil;

/**
 * Spaces list and grid items: half of the horizontal gap (dp) on each side, half of the vertical
 * gap above and below, so neighbours end up one full gap apart.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfHorizontal;
    private final int halfVertical;

    public LinearItemDecoration(Context context, int horizontalDp, int verticalDp) {
        halfHorizontal = DisplayUtil.dp2px(context, horizontalDp) / 2;
        halfVertical = DisplayUtil.dp2px(context, verticalDp) / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(halfHorizontal, halfVertical, halfHorizontal, halfVertical);
    }
}
