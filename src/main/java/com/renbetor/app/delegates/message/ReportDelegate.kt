/*
 * Builds a feedback and report screen with a free-text field capped at 300 characters, a type
 * chosen from a bottom dialog, and a four-column grid of uploaded photos, all sent together
 * through contentTip. The uid comes in through fragment arguments set by newInstance and is read
 * in onActivityCreated. A photo enters the grid only after an upload callback returns its URL, and
 * commit joins the photos' thumb URLs into one comma-separated string. Tapping a photo offers to
 * delete it or to show it full size in photoView with a fade in and out.
 */
package com.renbetor.app.delegates.message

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
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.R
import com.renbetor.app.adapter.FeedbackAdapter
import com.renbetor.app.adapter.IAlbumChooseListener
import com.renbetor.app.bean.Photo
import com.renbetor.app.databinding.FragmentMessageReportBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.BottomSelectDialog
import com.renbetor.app.dialog.ImageChooseFragment
import com.renbetor.app.dialog.PhotoHandlerDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager

/**
 * 举报和反馈界面
 */
class ReportDelegate :  ImageChooseFragment(), ImageChooseFragment.IImageUploadListener, BottomSelectDialog.OnBottomSelectListener, IAlbumChooseListener {
    companion object {
        @JvmStatic
        fun newInstance(uid: String): ReportDelegate {
            var reportDelegate = ReportDelegate()
            var bundle = Bundle()
            bundle.putString("uid", uid)
            reportDelegate.arguments = bundle
            return reportDelegate
        }
    }

    /**
     * Created only once a context exists; its option callback writes the chosen type into tvType.
     */
    private var chooseDialog : BottomSelectDialog? = null
    private lateinit var adapter : FeedbackAdapter
    /**
     * Handed to FeedbackAdapter at construction; onDelete removes items from this same list by
     * position.
     */
    private var photos = mutableListOf<Photo>()
    private var uid = ""

    var _binding: FragmentMessageReportBinding?=null
    /**
     * Throws NullPointerException if used before setLayout or after onDestroyView clears _binding.
     */
    internal val mBinding get() = _binding!!

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMessageReportBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.titlebar.ivBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        mBinding.titlebar.tvTitle.setText(R.string.feedback)

        // adapter is lateinit, so commit and the upload callback depend on this block having run
        // with a non-null context.
        context?.let {
            chooseDialog = BottomSelectDialog(it, this@ReportDelegate)

            adapter = FeedbackAdapter(it, photos, this)
            mBinding.rvFeedback.layoutManager = GridLayoutManager(it, 4)
            mBinding.rvFeedback.adapter = adapter
        }

        if (arguments != null){
            // If the key is missing, toString on a null result yields the text "null", not an
            // empty string.
            uid = arguments?.getString("uid").toString()
        }

        mBinding.layoutSp.setOnClickListener {
            chooseDialog?.show(21)
        }

        mBinding.btnCommit.setOnClickListener {
            commit()
        }

        // latestText holds the latest text seen in onTextChanged, which afterTextChanged then
        // checks against the 300 limit.
        var latestText: CharSequence = ""
        var selectionStart = 0
        var selectionEnd = 0

        mBinding.etInfo.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    selectionStart = mBinding.etInfo.selectionStart
                    selectionEnd = mBinding.etInfo.selectionEnd
                    // Over the limit, the character just before the cursor is removed and the text
                    // is set back. The selectionEnd captured before the delete is then reapplied
                    // as the cursor. setText runs this watcher again, and on that pass the counter
                    // is updated.
                    if (latestText.length > 300) {
                        s.delete(selectionStart - 1, selectionEnd)
                        val tempSelection = selectionEnd
                        mBinding.etInfo.setText(s)
                        mBinding.etInfo.setSelection(tempSelection)
                    } else {
                        mBinding.tvNum.text = "${s.length}/300"
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    latestText = it
                }
            }
        })
    }

    /**
     * Checks run in order, text first and then type; only the first failure is toasted before
     * returning.
     */
    private fun commit(){
        hideSoftKeyboard()
        if (TextUtils.isEmpty(mBinding.etInfo.text)){
            toast(R.string.feedback_hint)
            return
        }
        if (TextUtils.isEmpty(mBinding.tvType.text)){
            toast(R.string.feedback_type)
            return
        }

        // Example: thumbs "a", "" and "b" build "a,b,", and trimming the last character gives
        // "a,b"; with no thumbs urls stays empty.
        var urls = ""
        adapter.getData().forEach {
            if (!TextUtils.isEmpty(it.thumb)){
                urls += it.thumb + ","
            }
        }
        if (!TextUtils.isEmpty(urls)){
            urls = urls.substring(0, urls.length - 1)
        }

        // Sends uid, the selected type, the text and the joined URLs.
        RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).contentTip(
                    uid,
                    mBinding.tvType.text.toString(), mBinding.etInfo.text.toString(), urls
                ), this@ReportDelegate, object : NetCallBack<String>() {
            // Shows the server message only when it is not empty.
            override fun onSuccessStr(msg: String?) {
                if (!TextUtils.isEmpty(msg)){
                    toast(msg)
                }
            }

            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                // Closes this screen once the request succeeds.
                pop()
            }

            // Supplies the activity that the callback uses while loading.
            override fun loadingActivity(): Activity {
                return _mActivity
            }
        })
    }

    override fun onTimeSelect(date: String) {
    }

    /**
     * Only the first option text is kept; type and options2 are ignored.
     */
    override fun onOptionsSelect(type: Int, options1: String, options2: String) {
        mBinding.tvType.text = options1
    }

    override fun onUploadResult(url: String?) {
    }

    override fun onShowPicDialog() {
        showPicDialog(false, false, this)
    }

    override fun onTakePictureResult(filePath: String?) {
        // Both callbacks switch to the UI thread before touching the adapter or showing a toast.
        asyncUploadImageForUri2Oss(filePath, object : LeftDelegate.OssCallBack {
            override fun onSuccess(url: String) {
                _mActivity.runOnUiThread { adapter.addData(Photo("2", url)) }
            }

            override fun onFailure(msg: String) {
                _mActivity.runOnUiThread { toast(R.string.upload_image_error_tip) }
            }
        })
    }

    /**
     * position is captured when the dialog opens and is used later by onDelete.
     */
    override fun onShowPreviewDialog(photo: Photo, position: Int) {
        context?.let {
            PhotoHandlerDialog(it, object : PhotoHandlerDialog.IPhotoHandlerListener{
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

                        ObjectAnimator.ofFloat(mBinding.photoView,"alpha", 0f,1f)
                            .setDuration(200)
                            .start()
                    }
                    // The tap-to-close listener is attached even when thumb is empty. A tap fades
                    // the view to transparent, and it is hidden only when the animation ends.
                    mBinding.photoView.setOnClickListener {
                        var alpha = ObjectAnimator.ofFloat(mBinding.photoView,"alpha", 1f,0f)
                        alpha.addListener(object : Animator.AnimatorListener{
                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                mBinding.photoView.visibility = View.GONE
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }

                        })
                        alpha.duration = 200
                        alpha.start()
                    }
                }
            }).show()
        }
    }

    /**
     * Reapplies the status bar style each time this fragment becomes visible.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }
}
