/*
 * Shows the user's photo album in a three-column staggered grid and fills it from the photoLists
 * request once the enter animation has finished. A picked image is uploaded through
 * asyncUploadImageForUri2Oss and then added with status "2", which marks it as not yet saved. Save
 * sends the thumb URLs of those photos to photoAdd and pops the fragment. Delete and full-screen
 * preview come from a PhotoHandlerDialog opened for a tapped item. Leaving through back or the
 * title-bar arrow while unsaved photos exist opens a confirm dialog instead of popping.
 */
package com.renbetor.app.delegates.mine

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.R
import com.renbetor.app.adapter.AlbumAdapter
import com.renbetor.app.adapter.IAlbumChooseListener
import com.renbetor.app.bean.Photo
import com.renbetor.app.bean.PhotoLists
import com.renbetor.app.databinding.FragmentMinePhotoAlbumBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.ImageChooseFragment
import com.renbetor.app.dialog.MessageDialog
import com.renbetor.app.dialog.PhotoHandlerDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager

/**
 * Receives adapter callbacks through IAlbumChooseListener (onShowPicDialog, onShowPreviewDialog)
 * and is passed as the upload listener to showPicDialog.
 */
class AlbumFragment : ImageChooseFragment(), IAlbumChooseListener, ImageChooseFragment.IImageUploadListener {

    companion object {
        @JvmStatic
        fun newInstance(): AlbumFragment {
            return AlbumFragment()
        }
    }

    /**
     * Set in setLayout and cleared in onDestroyView; mBinding throws if it is read outside that
     * window, for example by a callback that fires after the view is gone.
     */
    var _binding: FragmentMinePhotoAlbumBinding? = null

    private val mBinding: FragmentMinePhotoAlbumBinding get() = _binding!!

    /**
     * Handed to AlbumAdapter, and also read and trimmed directly here by the save check, saveAlbum
     * and delete.
     */
    private val photos: MutableList<Photo> = mutableListOf()

    /**
     * Stops repeated back presses from stacking several save dialogs; it is reset only by the
     * dialog's dismiss override.
     */
    var dialogShowing: Boolean = false

    /**
     * Assigned in onActivityCreated only when a context exists; initData and the upload callbacks
     * use it later.
     */
    private lateinit var adapter: AlbumAdapter

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMinePhotoAlbumBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.titlebar.ivBack.setOnClickListener {
            if (checkShowSaveTip()) {
                showSaveTip()
            } else {
                _mActivity.pop()
            }
        }
        mBinding.titlebar.tvTitle.setText(R.string.my_photo_albums)

        mBinding.titlebar.tvRight.setText(R.string.save)
        mBinding.titlebar.tvRight.visibility = View.VISIBLE
        mBinding.titlebar.tvRight.setOnClickListener {
            saveAlbum()
        }
        // Without a context the adapter is never created, so any later use of adapter would fail.
        context?.let {
            this.adapter = AlbumAdapter(it, photos, this)
            mBinding.rvPhoto.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            mBinding.rvPhoto.adapter = adapter
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Loading waits for the enter animation, so the adapter created in onActivityCreated
        // already exists.
        initData()
    }

    private fun initData() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).photoLists(),
            this,
            object : NetCallBack<PhotoLists>() {
                override fun onSuccess(data: PhotoLists?) {
                    super.onSuccess(data)
                    // A null response or an empty list adds nothing; otherwise the list is passed
                    // reversed, so a server order of A, B, C reaches the adapter as C, B, A.
                    data?.lists?.let {
                        if (it.isNotEmpty()) {
                            adapter.addDatas(it.asReversed())
                        }
                    }
                }

                override fun loadingActivity(): Activity {
                    return _mActivity
                }
            }
        )
    }

    /**
     * Returning true consumes the back press, so the fragment stays open while the dialog is
     * shown.
     */
    override fun onBackPressedSupport(): Boolean {
        if (checkShowSaveTip()) {
            showSaveTip()
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * A photo counts as unsaved when it has a non-empty thumb and status "2"; server-loaded photos
     * are expected to carry another status.
     */
    private fun checkShowSaveTip(): Boolean {
        for (photo in photos) {
            if (!photo.thumb.isNullOrEmpty() && TextUtils.equals(photo.status, "2")) {
                return true
            }
        }
        return false
    }

    fun saveAlbum() {
        // Builds a "|"-separated list with a trailing separator, which the substring call removes;
        // thumbs a and b give "a|b|" and then "a|b".
        var thumbs = ""
        for (photo in photos) {
            if (!photo.thumb.isNullOrEmpty() && TextUtils.equals(photo.status, "2")) {
                thumbs += photo.thumb + "|"
            }
        }
        // When nothing is unsaved, no request is sent and the fragment stays open.
        if (!TextUtils.isEmpty(thumbs)) {
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).photoAdd(thumbs.substring(0, thumbs.length - 1)),
                this,
                object : NetCallBack<String?>() {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        // The fragment pops only after the server accepts the photos; on failure
                        // the user stays and can retry.
                        pop()
                    }

                    // Any non-empty message text from the response is shown as a toast.
                    override fun onSuccessStr(msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            toast(msg)
                        }
                    }

                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }

                }
            )
        }
    }

    /**
     * The upload callbacks are switched to the UI thread with runOnUiThread before the adapter or
     * a toast is touched.
     */
    override fun onTakePictureResult(filePath: String?) {
        asyncUploadImageForUri2Oss(filePath, object : LeftDelegate.OssCallBack {
            override fun onSuccess(url: String) {
                _mActivity.runOnUiThread {
                    // Wraps the returned url in a Photo together with "2", the same status value
                    // the save check looks for.
                    adapter.addDatas(Photo("2", url))
                }
            }

            override fun onFailure(msg: String) {
                _mActivity.runOnUiThread {
                    toast(R.string.upload_image_error_tip)
                }
            }
        })
    }

    /**
     * Opens the image source chooser with this fragment as the listener, so the result arrives in
     * onTakePictureResult.
     */
    override fun onShowPicDialog() {
        showPicDialog(true, true, this)
    }

    private fun showSaveTip() {
        if (!dialogShowing) {
            dialogShowing = true
            // The dialog reuses the dialog_tips layout and relabels its buttons and message for
            // this choice.
            object : MessageDialog(_mActivity, R.layout.dialog_tips) {
                override fun convert(holder: Holder?): Boolean {
                    holder?.let {
                        val mBtnCancel = holder.getView<Button>(R.id.btn_cancel)
                        val mBtnCommit = holder.getView<Button>(R.id.btn_commit)
                        val mTvMessage = holder.getView<TextView>(R.id.tv_message)
                        mBtnCancel.setText(R.string.cancel)
                        mBtnCommit.setText(R.string.save)
                        mTvMessage.setText(R.string.photo_save_tip)

                        // Cancel drops all unsaved uploads and leaves at once.
                        mBtnCancel.setOnClickListener {
                            dismiss()
                            _mActivity.pop()
                        }
                        mBtnCommit.setOnClickListener {
                            dismiss()
                            // Commit runs the same path as the Save button, which pops only when
                            // the upload list is accepted.
                            saveAlbum()
                        }
                    }
                    return false
                }

                /**
                 * Both buttons go through dismiss, so the flag is always cleared once the dialog
                 * closes.
                 */
                override fun dismiss() {
                    super.dismiss()
                    dialogShowing = false
                }
            }.show()
        }
    }

    override fun onShowPreviewDialog(photo: Photo, position: Int) {
        context?.let {
            PhotoHandlerDialog(it, object : PhotoHandlerDialog.IPhotoHandlerListener {
                override fun onDelete() {
                    // A photo with a photoid exists on the server, so it is removed locally only
                    // after photoDel succeeds.
                    if (!TextUtils.isEmpty(photo.photoid)) {
                        RetrofitManager.request(
                            RetrofitManager.getService(ApiServer::class.java).photoDel(photo.photoid), this@AlbumFragment,
                            object : NetCallBack<String?>() {
                                override fun onSuccess(data: String?) {
                                    super.onSuccess(data)
                                    // The size check skips the removal when the list has shrunk
                                    // while the request was in flight and position no longer
                                    // exists.
                                    if (photos.size > position) {
                                        photos.removeAt(position)
                                        adapter.notifyItemRemoved(position)
                                    }
                                }

                                override fun loadingActivity(): Activity {
                                    return _mActivity
                                }
                            }
                        )
                    } else {
                        // A photo without a photoid was never saved, so it is dropped locally
                        // without any request.
                        if (photos.size > 0) {
                            photos.removeAt(position)
                            adapter.notifyItemRemoved(position)
                        }
                    }
                }

                // Shows the full image in the photoView overlay and fades it in from transparent
                // over 200 ms; a photo without a thumb shows nothing.
                override fun onView() {
                    if (!photo.thumb.isNullOrEmpty()) {
                        mBinding.photoView.visibility = View.VISIBLE
                        mBinding.photoView.scaleType = ImageView.ScaleType.FIT_CENTER
                        Glide.with(_mActivity).load(photo.thumb).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mBinding.photoView)
                        ObjectAnimator.ofFloat(mBinding.photoView, "alpha", 0f, 1f).setDuration(200).start()
                    }

                    // Tapping the overlay fades it out over 200 ms and sets it to GONE only when
                    // the animation ends, so it stays visible during the fade.
                    mBinding.photoView.setOnClickListener {
                        ObjectAnimator.ofFloat(mBinding.photoView, "alpha", 1f, 0f).apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    if (mBinding.photoView != null) {
                                        mBinding.photoView.visibility = View.GONE
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationStart(animation: Animator) {
                                }
                            })
                            setDuration(200).start()
                        }
                    }
                }
            }).show()
        }
    }

    override fun onUploadResult(url: String?) {
    }
}
