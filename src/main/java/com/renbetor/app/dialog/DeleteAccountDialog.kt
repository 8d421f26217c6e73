/*
 * A confirm prompt on the shared dialog_tips layout, with its texts set in code; the listener is
 * called only from the delete button, so cancel or back never reach it.
 */
package com.renbetor.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.renbetor.app.R

/**
 * Last confirmation before the account is deleted: delete reports onClick, cancel only closes.
 */
class DeleteAccountDialog(context: Context, private val listener: IDeleteAccountDialogListener) : Dialog(context, R.style.TransparentDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tips)
        findViewById<TextView>(R.id.tv_message).setText(R.string.delete_account_tip)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        btnCancel.setText(R.string.cancel)
        btnCancel.setOnClickListener { dismiss() }
        val btnCommit = findViewById<TextView>(R.id.btn_commit)
        btnCommit.setText(R.string.delete)
        // Closing first leaves no dialog on screen while the listener starts the deletion.
        btnCommit.setOnClickListener {
            dismiss()
            listener.onClick()
        }
    }
}
