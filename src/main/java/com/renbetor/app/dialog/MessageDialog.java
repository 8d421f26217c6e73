/*
 * A dialog over a layout whose views the subclass fills in convert(holder); convert's answer says
 * whether a tap outside closes the dialog.
 */
package com.renbetor.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;

public abstract class MessageDialog extends Dialog {
    private final int layoutId;

    public MessageDialog(Activity activity, @LayoutRes int layoutId) {
        super(activity);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated into the window's content, so the layout's own width stays.
        setContentView(layoutId);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(convert(new Holder(getWindow().getDecorView())));
    }

    protected abstract boolean convert(Holder holder);

    public static class Holder {
        private final View root;

        Holder(View root) {
            this.root = root;
        }

        public <T extends View> T getView(int id) {
            return root.findViewById(id);
        }
    }
}
