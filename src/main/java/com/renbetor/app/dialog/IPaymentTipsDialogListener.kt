/*
 * Called by AuthPaymentTipsDialog when the user chooses to leave, after closing.
 */
package com.renbetor.app.dialog

interface IPaymentTipsDialogListener {
    fun onClick()
}
