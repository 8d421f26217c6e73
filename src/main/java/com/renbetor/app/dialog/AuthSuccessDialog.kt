package com.renbetor.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renbetor.app.R

/**
 * Tells that a certification was submitted. Its only button closes it and reports onClick; it
 * cannot be cancelled otherwise.
 */
class AuthSuccessDialog(context: Context, private val listener: IAuthDialogListener) : Dialog(context, R.style.TransparentDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tips)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_message).setText(R.string.auth_success_tip)
        findViewById<View>(R.id.layout_button).visibility = View.GONE
        val btnFine = findViewById<View>(R.id.btn_fine)
        btnFine.visibility = View.VISIBLE
        btnFine.setOnClickListener {
            dismiss()
            listener.onClick()
        }
    }
}
