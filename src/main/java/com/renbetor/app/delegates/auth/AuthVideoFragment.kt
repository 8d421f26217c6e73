/*
 * Records an authentication video and uploads it. Tapping the background or the button calls
 * startRecord, which asks for runtime permissions and opens VideoRecordFragment for a result. The
 * returned file path is shown as a rounded thumbnail, and UploadRecordTypeDialog then picks
 * videoType. uploadVideo sends the file to storage through asyncUploadVideo2Oss, then sends the
 * returned URL and the type to ApiServer.video. On success it marks is_video = 1, returns the
 * UserInfo to the caller and pops. The result handler and the upload share videoPath and
 * videoType.
 */
package com.renbetor.app.delegates.auth

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.maning.mndialoglibrary.MProgressDialog
import com.maning.mndialoglibrary.config.MDialogConfig
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentVideoCertificationBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.login.VideoRecordFragment
import com.renbetor.app.dialog.IRecordTypeListener
import com.renbetor.app.dialog.UploadRecordTypeDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yanzhenjie.permission.AndPermission
import com.yy.common.net.RetrofitManager
import java.io.File

class AuthVideoFragment : LeftDelegate() {

    var _binding: FragmentVideoCertificationBinding? = null
    private val mBinding get() = _binding!!

    internal var userInfo: UserInfo? = null

    /**
     * Empty means no usable recording yet, and uploadVideo refuses to run in that case.
     */
    private var videoPath: String = ""
    /**
     * Starts at 2, but the type dialog overwrites it before each upload started from
     * onFragmentResult.
     */
    private var videoType = 2

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentVideoCertificationBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.titlebar.ivBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        mBinding.titlebar.tvTitle.setText(R.string.auth_video)
        if (arguments != null) {
            userInfo = arguments?.getSerializable("user_info") as UserInfo?
        }
        Glide.with(this).load(R.mipmap.bg_video).into(mBinding.ivBg)
        mBinding.ivBg.setOnClickListener {
            startRecord()
        }
        mBinding.btnCertification.setOnClickListener {
            startRecord()
        }
    }

    private fun uploadVideo() {
        if (!TextUtils.isEmpty(videoPath)) {

            // The progress dialog cannot be dismissed by touching outside it. Every branch below
            // (server success, server failure, empty URL, storage failure) closes it explicitly.
            val config: MDialogConfig =
                MDialogConfig.Builder().isCanceledOnTouchOutside(false).build()
            MProgressDialog.showProgress(activity, getString(R.string.uploading), config)
            asyncUploadVideo2Oss(videoPath, object : OssCallBack {
                override fun onSuccess(url: String) {
                    // An empty URL from a storage upload that otherwise succeeded is treated as an
                    // upload failure.
                    if (!TextUtils.isEmpty(url)) {
                        RetrofitManager.request(
                            RetrofitManager.getService(ApiServer::class.java)
                                .video(url, videoType),
                            this@AuthVideoFragment,
                            object : NetCallBack<String>() {
                                override fun onSuccess(data: String?) {
                                    MProgressDialog.dismissProgress()
                                    // The screen pops even when userInfo is null, but in that case
                                    // no result is delivered to the caller.
                                    if (userInfo != null) {
                                        userInfo!!.is_video = 1
                                        val bundle = Bundle()
                                        bundle.putSerializable(
                                            "user_info",
                                            userInfo
                                        )
                                        setFragmentResult(RESULT_OK, bundle)
                                    }
                                    pop()
                                }

                                override fun onFailed(code: String?, msg: String?) {
                                    super.onFailed(code, msg)
                                    MProgressDialog.dismissProgress()
                                }
                            })
                    } else {
                        MProgressDialog.dismissProgress()
                        toast(R.string.upload_failure)
                    }
                }

                override fun onFailure(msg: String?) {
                    MProgressDialog.dismissProgress()
                    toast(msg)
                }
            })
        } else {
            toast(R.string.record_failure)
        }
    }

    private fun startRecord() {
        // On API 33 (TIRAMISU) and above, only audio and camera are requested. Older versions also
        // request external storage read and write.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        } else {
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // The recorder opens only when every requested permission is granted; any denial shows a
        // toast instead.
        AndPermission.with(activity).runtime().permission(
            permissions
        ).onGranted {
            _mActivity.supportDelegate.startForResult(
                VideoRecordFragment.newInstance("auth"),
                REQUEST_VIDEO
            )
        }.onDenied {
            toast(R.string.permission)
        }.start()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Reads the recorded file path from the "path" key of the recorder's result.
                videoPath = data.getString("path") ?: ""
                if (!TextUtils.isEmpty(videoPath)) {
                    // RoundedCorners takes its radius in pixels, so 18 gives the same corner size
                    // in pixels on every screen density.
                    Glide.with(_mActivity).load(Uri.fromFile(File(videoPath)))
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(18))
                            .centerInside())
                        .into(mBinding.ivBg)
                    // The type dialog appears only while a context exists. Choosing a type stores
                    // it and starts the upload at once.
                    context?.let {
                        UploadRecordTypeDialog(it, object : IRecordTypeListener {
                            override fun onType(type: Int) {
                                videoType = type
                                uploadVideo()
                            }
                        }).show()
                    }
                } else {
                    toast(R.string.record_failure)
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }


    companion object {
        /**
         * onFragmentResult does not compare requestCode, so any OK result with data is treated as
         * a recording.
         */
        const val REQUEST_VIDEO = 111

        @JvmStatic
        fun newInstance(): AuthVideoFragment {
            return AuthVideoFragment()
        }

        @JvmStatic
        fun newInstance(userInfo: UserInfo): AuthVideoFragment {
            val bundle = Bundle()
            bundle.putSerializable("user_info", userInfo)
            val fragment =
                AuthVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


}
