package com.renbetor.app.dialog

interface IUnlimitedCardsDialogListener {
    fun onGetCards()

    /**
     * The offer's countdown ran out while the dialog was showing.
     */
    fun onFinish()
}
