package com.renbetor.app.dialog

/**
 * Video upload type chosen in UploadRecordTypeDialog: 1 show, 2 review.
 */
interface IRecordTypeListener {
    fun onType(type: Int)
}
