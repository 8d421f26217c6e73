/*
 * A bottom-anchored, full-width action sheet for a photo, with cancel, view and delete choices.
 * The view and delete rows notify the IPhotoHandlerListener passed to the constructor, then
 * dismiss. Cancel only dismisses.
 */
package com.renbetor.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.renbetor.app.R

/**
 * 图片处理对话框(查看、删除)
 */
class PhotoHandlerDialog : Dialog {
    private val listener: IPhotoHandlerListener

    constructor(context: Context, listener: IPhotoHandlerListener) : super(context, R.style.TransparentDialog) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = View.inflate(context, R.layout.dialog_handler_photo, null)
        setContentView(view)


        // Clearing the decor padding and setting MATCH_PARENT width lets the sheet span the whole
        // screen edge to edge, and BOTTOM gravity pins it to the bottom.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.BOTTOM
        window!!.attributes.windowAnimations = R.style.BottomDialogAnimation


        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.tv_view).setOnClickListener {
            // The listener is called before dismiss(), so the caller acts while the dialog is
            // still showing.
            listener.onView()
            dismiss()
        }
        findViewById<View>(R.id.tv_delete).setOnClickListener {
            listener.onDelete()
            dismiss()
        }
    }

    /**
     * The callbacks the caller implements, one for each action row except cancel.
     */
    interface IPhotoHandlerListener {
        fun onDelete()
        fun onView()
    }
}
