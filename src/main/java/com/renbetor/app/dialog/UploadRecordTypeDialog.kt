/*
 * Shows a full-screen dialog on a transparent theme with two tappable text choices. Tapping the
 * first reports 1 to IRecordTypeListener, tapping the second reports 2, and either tap closes the
 * dialog. Touches outside the content do not close it.
 */
package com.renbetor.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.renbetor.app.R

/**
 * Dialog for choosing the video upload type.
 */
class UploadRecordTypeDialog(
    context: Context,
    private val listener: IRecordTypeListener
) : Dialog(context, R.style.TransparentDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_video_upload_choose, null)
        // The no-title feature must be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)

        // The window is stretched to MATCH_PARENT in both directions, so the layout covers the
        // whole screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        view.findViewById<TextView>(R.id.tv_show).setOnClickListener {
            listener.onType(1)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_shenhe).setOnClickListener {
            listener.onType(2)
            dismiss()
        }
    }
}
