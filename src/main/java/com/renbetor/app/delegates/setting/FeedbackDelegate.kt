/*
 * Shows a feedback form where the user writes up to 300 characters of text, picks exactly one
 * feedback type from six checkboxes, may give contact details and attaches photos, then submits it
 * all in one request. Photos come from the picture dialog of the base class, are uploaded
 * asynchronously and only their returned URLs are added to the grid adapter. Tapping a photo opens
 * a dialog to delete it or view it full screen with a fade animation. The view binding lives only
 * between setLayout and onDestroyView, and every listener reads it through mBinding, which throws
 * outside that span.
 */
package com.renbetor.app.delegates.setting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.R
import com.renbetor.app.adapter.FeedbackAdapter
import com.renbetor.app.adapter.IAlbumChooseListener
import com.renbetor.app.bean.Photo
import com.renbetor.app.databinding.FragmentSettingFeedbackBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.ImageChooseFragment
import com.renbetor.app.dialog.PhotoHandlerDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager

class FeedbackDelegate : ImageChooseFragment(), CompoundButton.OnCheckedChangeListener,
    IAlbumChooseListener, ImageChooseFragment.IImageUploadListener {

    companion object {
        @JvmStatic
        fun newInstance(): FeedbackDelegate {
            return FeedbackDelegate()
        }
    }

    /**
     * Set in setLayout and cleared in onDestroyView; while it is null, any access through mBinding
     * throws.
     */
    var _binding: FragmentSettingFeedbackBinding? = null
    private val mBinding: FragmentSettingFeedbackBinding
        get() = _binding!!

    /**
     * Holds the latest full text reported by onTextChanged, so afterTextChanged can check the
     * length.
     */
    private var temp: CharSequence = ""
    private var selectionStart = 0
    private var selectionEnd = 0
    /**
     * Feedback type code sent with the report; -1 means no box was ever touched and blocks commit.
     */
    private var selected = -1
    /**
     * Passed into the adapter as its backing list, and preview deletion removes entries from it by
     * position.
     */
    private var photos: MutableList<Photo> = mutableListOf()

    private lateinit var adapter: FeedbackAdapter

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentSettingFeedbackBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.titlebar.ivBack.setOnClickListener { _mActivity.onBackPressed() }
        mBinding.titlebar.tvTitle.setText(R.string.feedback)
        mBinding.cbAccount.setOnCheckedChangeListener(this)
        mBinding.cbPayment.setOnCheckedChangeListener(this)
        mBinding.cbFunction.setOnCheckedChangeListener(this)
        mBinding.cbCheatproof.setOnCheckedChangeListener(this)
        mBinding.cbProduct.setOnCheckedChangeListener(this)
        mBinding.cbOther.setOnCheckedChangeListener(this)
        mBinding.btnCommit.setOnClickListener { commit() }
        mBinding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    temp = s
                }
            }

            // When the text grows past 300 characters, the character just before the cursor is
            // deleted and the text is put back; otherwise the counter shows the length, for
            // example 120 characters gives "120/300".
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    selectionStart = mBinding.etInfo.selectionStart
                    selectionEnd = mBinding.etInfo.selectionEnd
                    // Drop the last typed character once the 300 character limit is exceeded
                    if (temp.length > 300) {
                        s.delete(selectionStart - 1, selectionEnd)
                        // The cursor end is saved before setText, because setText moves the cursor
                        // and runs this watcher again with the shortened text.
                        val tempSelection = selectionEnd
                        mBinding.etInfo.setText(s)
                        mBinding.etInfo.setSelection(tempSelection)
                    } else {
                        mBinding.tvNum.text = "${s.length}/300"
                    }
                }
            }

        })
        // Without a context the adapter is never created, and a later commit or photo callback
        // would then hit an uninitialised lateinit field.
        context?.let {
            adapter = FeedbackAdapter(it, photos, this)
            mBinding.rvFeedback.layoutManager = GridLayoutManager(it, 4)
            mBinding.rvFeedback.adapter = adapter
        }
    }

    /**
     * Checks run in order: empty text, then missing type, each showing a toast and stopping before
     * any request.
     */
    private fun commit() {
        hideSoftKeyboard()
        val content = mBinding.etInfo.text
        if (TextUtils.isEmpty(content)) {
            toast(R.string.feedback_hint)
            return
        }
        if (selected == -1) {
            toast(R.string.feedback_type)
            return
        }
        val contact = mBinding.etContact.text.toString()
        val stringBuilder = StringBuilder()
        // Only photos with a non-empty thumb URL are joined, each followed by a comma; for thumbs
        // "a", "" and "b" the builder holds "a,b," and the trim below leaves "a,b".
        for (item in adapter.getData()) {
            if (!TextUtils.isEmpty(item.thumb)) {
                stringBuilder.append(item.thumb).append(",")
            }
        }
        var photoUrls = stringBuilder.toString()
        // The trim is skipped when no photo URL was collected, since cutting one character from an
        // empty string would throw.
        if (!TextUtils.isEmpty(photoUrls)) {
            photoUrls = photoUrls.substring(0, photoUrls.length - 1)
        }
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java)
                .contentV2Report(content.toString(), selected, contact, photoUrls), this,
            object : NetCallBack<String>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    // The screen closes only after the server accepts the report; onSuccessStr
                    // separately shows any message the server returned.
                    _mActivity.pop()
                }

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

    /**
     * Every box is cleared first, then the one that fired gets back its new state, so at most one
     * type stays checked. The type code comes from the id of the firing box whether it was checked
     * or unchecked, for example the payment box gives 1 and the other box gives 99.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Feedback types are mutually exclusive
        mBinding.cbAccount.isChecked = false
        mBinding.cbPayment.isChecked = false;
        mBinding.cbFunction.isChecked = false;
        mBinding.cbCheatproof.isChecked = false;
        mBinding.cbProduct.isChecked = false;
        mBinding.cbOther.isChecked = false
        buttonView!!.isChecked = isChecked
        when (buttonView.id) {
            R.id.cb_account -> selected = 3
            R.id.cb_product -> selected = 4
            R.id.cb_cheatproof -> selected = 5
            R.id.cb_payment -> selected = 1
            R.id.cb_function -> selected = 2
            R.id.cb_other -> selected = 99

        }
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    override fun onUploadResult(url: String?) {

    }

    /**
     * The upload callbacks are moved onto the UI thread before the adapter or a toast is touched,
     * because adapter changes and toasts must happen there.
     */
    override fun onTakePictureResult(filePath: String?) {
        asyncUploadImageForUri2Oss(filePath, object : LeftDelegate.OssCallBack {
            override fun onSuccess(url: String) {
                _mActivity.runOnUiThread {
                    adapter.addData(Photo("2", url))
                }
            }

            override fun onFailure(msg: String) {
                _mActivity.runOnUiThread {
                    toast(R.string.upload_image_error_tip)
                }
            }
        })
    }

    override fun onShowPicDialog() {
        // Opens the picture chooser with living photos turned off; its result comes back through
        // onTakePictureResult.
        showPicDialog(false, withLivingPhoto = false, this)
    }

    /**
     * Delete removes the item at the tapped position from the shared list and tells the adapter.
     * View fades the full-screen image in over 200 ms, and a tap on it fades it out and hides it
     * once the animation ends.
     */
    override fun onShowPreviewDialog(photo: Photo, position: Int) {
        context?.let {
            PhotoHandlerDialog(it, object : PhotoHandlerDialog.IPhotoHandlerListener {
                override fun onDelete() {
                    photos.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }

                override fun onView() {
                    if (!TextUtils.isEmpty(photo.thumb)) {
                        mBinding.photoView.visibility = View.VISIBLE
                        mBinding.photoView.scaleType = ImageView.ScaleType.FIT_CENTER
                        Glide.with(_mActivity).load(photo.thumb)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .into(mBinding.photoView)
                        ObjectAnimator.ofFloat(
                            mBinding.photoView,
                            "alpha",
                            0f,
                            1f
                        ).setDuration(200)
                            .start()
                    }
                    // The tap handler is attached even when the photo has no thumb, in which case
                    // the view stays hidden.
                    mBinding.photoView.setOnClickListener {
                        val animator =
                            ObjectAnimator.ofFloat(mBinding.photoView, "alpha", 1f, 0f)
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                mBinding.photoView.visibility = View.GONE
                            }

                        })
                        animator.duration = 200
                        animator.start()
                    }
                }

            }).show()
        }

    }
}
