/*
 * Keeps every loading dialog it opens in one static list; showLoading adds at most one showing
 * dialog per activity, and stopLoading cancels them and empties the list.
 */
package com.iu.love.core.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * The global loading indicator: a small undecorated dialog with a spinning progress bar over the
 * activity. stopLoading closes every one shown and does nothing when none is.
 */
public class LeftLoader {
    /**
     * Dialogs opened and not yet stopped; each one keeps a reference to its owner activity until
     * stopLoading clears the list.
     */
    private static final ArrayList<Dialog> LOADERS = new ArrayList<>();

    public static void showLoading(Context context) {
        showLoading(context, LoaderStyle.BallSpinFadeLoaderIndicator);
    }

    public static void showLoading(Context context, LoaderStyle style) {
        // Only a live Activity can own the dialog, so application contexts and finishing
        // activities are ignored.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        // Returns early if this activity already shows a loader, so repeated calls do not stack
        // dialogs.
        for (Dialog d : LOADERS) if (d.getOwnerActivity() == context && d.isShowing()) return;
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable, so the back key cannot close it; only stopLoading can.
        dialog.setCancelable(false);
        dialog.setOwnerActivity((Activity) context);
        // A transparent window background leaves just the spinner visible.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LOADERS.add(dialog);
        dialog.show();
    }

    public static void stopLoading() {
        for (Dialog dialog : LOADERS) {
            // Cancel is skipped when the owner is destroyed, but the list is still cleared below.
            if (dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) dialog.cancel();
        }
        LOADERS.clear();
    }
}
