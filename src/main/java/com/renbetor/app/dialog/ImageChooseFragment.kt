/*
 * Base of the screens that take a picture: showPicDialog opens the system picker (gallery, plus
 * the camera when withLivingPhoto), copies the chosen picture into the app's pictures folder
 * (cropped to a centred square when crop is set) and hands its path to onTakePictureResult.
 */
package com.renbetor.app.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import com.renbetor.app.delegates.base.LeftDelegate
import java.io.File
import java.io.FileOutputStream

/**
 * Subclasses call showPicDialog; the picker is started with this fragment's
 * startActivityForResult, so its answer arrives in this fragment's onActivityResult below.
 */
abstract class ImageChooseFragment : LeftDelegate() {

    interface IImageUploadListener {
        fun onTakePictureResult(filePath: String?)

        fun onUploadResult(url: String?)
    }

    private var mListener: IImageUploadListener? = null
    private var mCrop = false

    fun showPicDialog(crop: Boolean, withLivingPhoto: Boolean, listener: IImageUploadListener) {
        mListener = listener
        mCrop = crop
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which
        // openInputStream below depends on.
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        val chooser = Intent.createChooser(pick, null)
        if (withLivingPhoto) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        startActivityForResult(chooser, REQUEST_PICTURE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled pick or an empty answer end here without calling the
        // listener.
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null) return
        // getExternalFilesDir gives null when shared storage is unavailable; the internal files
        // folder is used then.
        val dir = _mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: _mActivity.filesDir
        val file = File(dir, "choose/IMG_" + System.currentTimeMillis() + ".jpg")
        // The choose subfolder may not exist yet, and FileOutputStream cannot create it.
        file.parentFile?.mkdirs()
        val uri = data.data
        if (uri != null) {
            // A provider that gives no stream ends the method with no file written and no
            // callback.
            _mActivity.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { input.copyTo(it) }
            } ?: return
        } else {
            // the camera without an output file answers with a small bitmap
            @Suppress("DEPRECATION")
            val bitmap = data.extras?.get("data") as? Bitmap ?: return
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        if (mCrop) cropSquare(file)
        mListener?.onTakePictureResult(file.absolutePath)
    }

    private fun cropSquare(file: File) {
        // A file that cannot be decoded stays as copied, and its path is still reported.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        // Example: 1200 by 800 gives side 800, and the crop starts at x 200, y 0, keeping the
        // middle 800 by 800.
        val side = minOf(bitmap.width, bitmap.height)
        // Already square: returned early so the file is not compressed again.
        if (side == bitmap.width && side == bitmap.height) return
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        FileOutputStream(file).use { square.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    companion object {
        private const val REQUEST_PICTURE = 0x51
    }
}
