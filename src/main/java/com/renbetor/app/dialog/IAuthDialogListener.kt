/*
 * Callback that AuthSuccessDialog calls after its single button closes it.
 */
package com.renbetor.app.dialog

interface IAuthDialogListener {
    fun onClick()
}
