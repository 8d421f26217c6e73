package com.renbetor.app.adapter

import com.renbetor.app.bean.Photo

/**
 * Photo grid taps: the add tile asks for a picture, a photo asks for its preview.
 */
interface IAlbumChooseListener {
    fun onShowPicDialog()

    fun onShowPreviewDialog(photo: Photo, position: Int)
}
