// Stand-in for MNDialog's MProgressDialog (com.maning.mndialoglibrary): one modal progress dialog at a
// time, a spinner with an optional message.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.mndialoglibrary.config.MDialogConfig;

/**
 * This builds a plain system Dialog around a platform spinner. From the config it takes only the
 * outside-touch flag, whereas MNDialog draws its own styled dialog.
 */
public class MProgressDialog {
    private static Dialog sDialog;

    public static void showProgress(Context context, String msg) {
        showProgress(context, msg, new MDialogConfig());
    }

    public static void showProgress(Context context, String msg, MDialogConfig config) {
        dismissProgress();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        dialog.show();
        sDialog = dialog;
    }

    public static void dismissProgress() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
