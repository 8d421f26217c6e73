/*
 * Called by DeleteAccountDialog once the user confirms and it closes.
 */
package com.renbetor.app.dialog

interface IDeleteAccountDialogListener {
    fun onClick()
}
