/*
 * Text block that shows its first three lines and, when the text is longer, an arrow below it;
 * a tap on the block unfolds the whole text and a second tap folds it again.
 */
package com.renbetor.love.common.extextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandTextView extends LinearLayout {
    private static final int FOLDED_LINES = 3;
    private final TextView content;
    private final TextView hint;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.GRAY);
        hint.setVisibility(GONE);
        addView(content);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (hint.getVisibility() == VISIBLE) {
                expanded = !expanded;
                fold();
            }
        });
    }

    public void setContent(String text) {
        expanded = false;
        content.setText(text);
        fold();
        // The line count is known only once the text has been laid out at the view's width.
        content.post(() -> hint.setVisibility(content.getLineCount() > FOLDED_LINES ? VISIBLE : GONE));
    }

    private void fold() {
        content.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        hint.setText(expanded ? "\u25B2" : "\u25BC");
    }
}
