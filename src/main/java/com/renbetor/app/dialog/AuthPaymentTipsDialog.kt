/*
 * A two-button prompt on the shared dialog_tips layout, with its texts set in code; the listener
 * hears only the leave button, and only after the dialog has closed.
 */
package com.renbetor.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.renbetor.app.R

/**
 * Asks before the paid certification page is left: leave reports onClick, stay only closes.
 */
class AuthPaymentTipsDialog(context: Context, private val listener: IPaymentTipsDialogListener) : Dialog(context, R.style.TransparentDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tips)
        findViewById<TextView>(R.id.tv_message).setText(R.string.payment_leave_tip)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        btnCancel.setText(R.string.payment_stay)
        btnCancel.setOnClickListener { dismiss() }
        val btnCommit = findViewById<TextView>(R.id.btn_commit)
        btnCommit.setText(R.string.payment_leave)
        // Dismissing first means the dialog is already gone when the listener acts, for example by
        // leaving the page.
        btnCommit.setOnClickListener {
            dismiss()
            listener.onClick()
        }
    }
}
