/*
 * Panel shared by the pickers: the builder's custom layout (if any) above or around a row of
 * wheels, shown in a dialog at the bottom of the screen, or centred when isDialog was set.
 */
package com.renbetor.love.common.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.renbetor.love.common.pickerview.configure.PickerOptions;

/**
 * Builds a white vertical panel holding the builder's inflated layout, if any, finds or makes a
 * horizontal row for the wheels, and places the panel in a titleless dialog. Subclasses add their
 * wheels one at a time through addWheel and read options for their listeners. show, dismiss and
 * isShowing pass straight to the dialog.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final View rootView;
    private final LinearLayout wheels;
    private final Dialog dialog;

    /**
     * The wheels go into the custom layout's view whose id is named wheelsId, or below the
     * layout when it has none.
     */
    protected BasePickerView(PickerOptions options, String wheelsId) {
        this.options = options;
        Context context = options.context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        rootView = panel;
        View custom = null, host = null;
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(options.layoutRes, panel, false);
            panel.addView(custom);
            // getIdentifier returns 0 when the app has no id of that name, which leaves host null.
            int id = context.getResources().getIdentifier(wheelsId, "id", context.getPackageName());
            host = id == 0 ? null : custom.findViewById(id);
        }
        // A LinearLayout host becomes the row itself, and any other ViewGroup gets a new row
        // inside it. A missing host, or one that is not a group, puts the row below the custom
        // layout.
        if (host instanceof LinearLayout) {
            wheels = (LinearLayout) host;
        } else {
            wheels = new LinearLayout(context);
            (host instanceof ViewGroup ? (ViewGroup) host : panel).addView(wheels);
        }
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // custom is null when no layout was given.
        if (options.customListener != null) options.customListener.customLayout(custom);
        dialog = new Dialog(context);
        // This has to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        // As a centred dialog it takes 17/20 of the screen width, for example 918 px of 1080; at
        // the bottom it fills the width.
        window.setLayout(options.isDialog ? context.getResources().getDisplayMetrics().widthPixels * 17 / 20
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    WheelView addWheel() {
        WheelView wheel = new WheelView(options.context, options);
        // Zero width with weight 1 shares the row equally among the visible wheels.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
