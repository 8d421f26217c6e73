/*
 * 视频认证: records a video and submits it for certification. Tapping commit asks for camera and audio
 * permission, plus storage permission below Android 13, then opens VideoRecordFragment for a
 * result. A returned path opens UploadRecordTypeDialog, and the type chosen there is stored in
 * videoType before uploadVideo runs. The upload sends the file through asyncUploadVideo2Oss, then
 * posts the returned URL and the type through ApiServer.haiwaiVideo while a non-cancelable
 * progress dialog is shown. On success it posts AuthFinishEvent and pops this screen.
 */
package com.renbetor.app.delegates.auth.identity

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.maning.mndialoglibrary.MProgressDialog
import com.maning.mndialoglibrary.config.MDialogConfig
import com.renbetor.app.R
import com.renbetor.app.databinding.FragmentAuthIdentityByVideoBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.login.VideoRecordFragment
import com.renbetor.app.dialog.IRecordTypeListener
import com.renbetor.app.dialog.UploadRecordTypeDialog
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.bean.event.AuthFinishEvent
import com.renbetor.app.net.NetCallBack
import com.yanzhenjie.permission.AndPermission
import com.yy.common.net.RetrofitManager

import org.greenrobot.eventbus.EventBus

/**
 *  视频认证
 */
class CertificationByVideoDelegate : LeftDelegate() {

    companion object {
        /**
         * Passed to startForResult; onFragmentResult does not compare it, so any OK result that
         * carries a path is handled as a recording.
         */
        const val REQUEST_VIDEO = 1011

        @JvmStatic
        fun newInstance(): CertificationByVideoDelegate {
            return CertificationByVideoDelegate()
        }
    }

    /**
     * Non-null access to _binding, valid only between setLayout and onDestroyView; reading it
     * outside that window throws.
     */
    private val mBinding: FragmentAuthIdentityByVideoBinding
        get() = _binding!!

    var _binding: FragmentAuthIdentityByVideoBinding? = null

    /**
     * Sent with haiwaiVideo; within this class the dialog's choice replaces it before every
     * upload.
     */
    private var videoType = 2

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAuthIdentityByVideoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy while the fragment instance can live on
        // in the back stack.
        _binding = null
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.ivBack.setOnClickListener { _mActivity.onBackPressed() }
        mBinding.btnCommit.setOnClickListener {
            val permissions: Array<String?>
            // From API 33 on, storage permissions are not requested, so only audio and camera must
            // be granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                )
            } else {
                permissions = arrayOf(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            // The recorder opens only when every requested permission is granted; any denial only
            // shows the permission toast.
            AndPermission.with(_mActivity).runtime().permission(permissions).onGranted {
                _mActivity.supportDelegate.startForResult(
                    VideoRecordFragment.newInstance("cer"),
                    REQUEST_VIDEO
                )
            }.onDenied { toast(R.string.permission) }.start()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val path = data.getString("path") ?: ""
            if (!TextUtils.isEmpty(path)) {
                // The dialog needs a Context, so a result that arrives while the fragment is
                // detached is dropped.
                context?.let {
                    UploadRecordTypeDialog(it, object : IRecordTypeListener {
                        override fun onType(type: Int) {
                            videoType = type
                            uploadVideo(path)
                        }
                    }).show()
                }
            } else {
                toast(R.string.record_failure)
            }
        }
    }

    private fun uploadVideo(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            val dialogConfig = MDialogConfig.Builder().isCanceledOnTouchOutside(false).build()
            // Dismissed by the backend onSuccess and onFailed, by the empty-URL branch and by the
            // storage onFailure.
            MProgressDialog.showProgress(activity, getString(R.string.uploading), dialogConfig)
            asyncUploadVideo2Oss(path, object : OssCallBack {
                override fun onSuccess(url: String) {
                    // An empty URL from the storage step counts as an upload failure, and no
                    // backend call is made.
                    if (!TextUtils.isEmpty(url)) {
                        val observable = RetrofitManager.getService(ApiServer::class.java)
                            .haiwaiVideo(url, videoType)
                        RetrofitManager.request(
                            observable,
                            this@CertificationByVideoDelegate,
                            object : NetCallBack<String?>() {
                                override fun onSuccess(data: String?) {
                                    MProgressDialog.dismissProgress()
                                    // The event lets other screens react to the finished
                                    // certification; CertificationTypeDelegate pops itself on it.
                                    EventBus.getDefault().post(AuthFinishEvent())
                                    pop()
                                }

                                override fun onSuccessStr(msg: String?) {
                                    if (!TextUtils.isEmpty(msg)) {
                                        // Shows only a non-empty server message.
                                        toast(msg)
                                    }
                                }

                                override fun onFailed(code: String?, msg: String?) {
                                    // Base failure handling runs first, then the progress dialog
                                    // is closed.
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
            // A null or empty path shows the record-failure toast without opening the progress
            // dialog.
            toast(R.string.record_failure)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both background images are loaded here, after the binding exists.
        Glide.with(this).load(R.mipmap.bg_auth_big).into(mBinding.ivBgAuthBigV)
        Glide.with(this).load(R.mipmap.bg_cert_video).into(mBinding.ivBgCertVideo)
    }

}
