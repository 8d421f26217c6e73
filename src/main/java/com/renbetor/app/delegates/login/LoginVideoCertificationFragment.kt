/*
 * Handles video certification after sign-up: the user records a clip and picks a video type, the
 * clip is uploaded, and the app restarts into its main screen. startRecord requests permissions
 * and opens VideoRecordFragment for a result. onFragmentResult previews the returned file and asks
 * for a type through UploadRecordTypeDialog. uploadVideo then sends the file with
 * asyncUploadVideo2Oss and reports the resulting URL to the video API. Skip, back and a successful
 * report all call LauncherActivity.reStart with "main", guarded by isOpanMain so this happens at
 * most once per instance.
 */
package com.renbetor.app.delegates.login

import android.app.Activity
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
import com.renbetor.app.activity.LauncherActivity
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentVideoCertificationBinding
import com.renbetor.app.delegates.auth.AuthVideoFragment
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.IRecordTypeListener
import com.renbetor.app.dialog.UploadRecordTypeDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.yy.common.net.RetrofitManager
import java.io.File

/**
 * Description: 视频认证界面
 */
class LoginVideoCertificationFragment : LeftDelegate() {

    companion object {
        @JvmStatic
        fun newInstance(info: UserInfo?): LoginVideoCertificationFragment {
            // Stores the UserInfo under "user_info", the key onActivityCreated reads back.
            val args = Bundle()
            args.putSerializable("user_info", info)
            val fragment = LoginVideoCertificationFragment()
            fragment.arguments = args
            return fragment
        }
    }
    var _binding: FragmentVideoCertificationBinding? = null
    /**
     * Non-null view accessor, valid only between setLayout and onDestroyView.
     */
    private val mBinding get() = _binding!!

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentVideoCertificationBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    /**
     * Set just before the first reStart call, so skip, back and upload success cannot restart the
     * launcher a second time.
     */
    private var isOpanMain = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.titlebar.tvTitle.setText(R.string.record_video)
        // The back icon is hidden; leaving goes through skip or system back, and both lead to the
        // main screen.
        mBinding.titlebar.ivBack.visibility = View.GONE
        mBinding.titlebar.tvRight.setText(R.string.skip)
        mBinding.titlebar.tvRight.visibility = View.VISIBLE
        mBinding.titlebar.tvRight.setOnClickListener {
            if (!isOpanMain) {
                isOpanMain = true
                LauncherActivity.reStart(_mActivity, "main")
            }
        }

        if (arguments != null) {
            userInfo =
                (arguments!!.getSerializable("user_info") as UserInfo)
        }
        mBinding.ivBg.setOnClickListener { startRecord() }
        mBinding.btnCertification.setOnClickListener { startRecord() }
    }

    /**
     * Second upload stage: sends the storage URL and the chosen type to the video endpoint. On
     * failure it only closes the progress dialog, so the user stays here and can record again.
     */
    private fun uploadVideoUrlRequest(url: String, videotype: Int) {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java)
                .video(url, videotype),
            this,
            object : NetCallBack<String>() {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                    MProgressDialog.dismissProgress()
                    if (!isOpanMain) {
                        isOpanMain = true
                        LauncherActivity.reStart(_mActivity, "main")
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    super.onFailed(code, msg)
                    MProgressDialog.dismissProgress()

                }
            })
    }

    override fun onBackPressedSupport(): Boolean {
        if (!isOpanMain) {
            isOpanMain = true
            LauncherActivity.reStart(_mActivity, "main")
        }
        return true
    }

    /**
     * Path returned by the recorder; an empty string means nothing has been recorded yet.
     */
    private var videoPath = ""
    private var userInfo: UserInfo? = null
    /**
     * Type used until UploadRecordTypeDialog reports a choice through onType.
     */
    private var videoType = 2
    private fun uploadVideo() {
        // With no path it only shows record_failure. Otherwise a progress dialog, which an outside
        // touch cannot dismiss, covers both upload stages and is closed on every success or
        // failure branch.
        if (!TextUtils.isEmpty(videoPath)) {

            val settings = MDialogConfig.Builder().isCanceledOnTouchOutside(false).build()
            MProgressDialog.showProgress(
                activity,
                getString(R.string.uploading), settings
            )

            asyncUploadVideo2Oss(videoPath, object : OssCallBack {
                override fun onSuccess(url: String) {
                    // An empty URL from the storage upload counts as a failure, so the video
                    // endpoint is never called with it.
                    if (!TextUtils.isEmpty(url)) {
                        uploadVideoUrlRequest(url, videoType)
                    } else {
                        MProgressDialog.dismissProgress()
                        toast(R.string.upload_failure)
                    }
                }

                override fun onFailure(msg: String) {
                    MProgressDialog.dismissProgress()
                    toast(msg)
                }
            })
        } else {
            toast(R.string.record_failure)
        }
    }

    /**
     *启动录制视频
     */
    private fun startRecord() {
        val permissions: Array<String>
        // On API 33 and later only microphone and camera are requested; older versions also
        // request storage read and write. The recorder opens only after all of them are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf(
                Permission.RECORD_AUDIO,
                Permission.CAMERA
            )

        } else {
            permissions = arrayOf(
                Permission.RECORD_AUDIO,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.CAMERA,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        }
        AndPermission.with(activity)
            .runtime()
            .permission(permissions)
            .onGranted { _ ->
                _mActivity.getSupportDelegate()
                    .startForResult(VideoRecordFragment.newInstance("auth"), AuthVideoFragment.REQUEST_VIDEO)
            }
            .onDenied { _ -> toast(R.string.permission) }
            .start()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only RESULT_OK with a bundle is handled; a cancelled recording leaves videoPath and the
        // preview unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            videoPath = data.getString("path") ?: ""
            if (!TextUtils.isEmpty(videoPath)) {
                // Previews the recorded file in ivBg, scaled to fit inside, with 18 px rounded
                // corners.
                Glide.with(_mActivity)
                    .load(Uri.fromFile(File(videoPath)))
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                18
                            )
                        )
                            .centerInside()
                    )
                    .into(mBinding.ivBg)
                if (context != null) {
                    // The upload waits for the type choice; onType stores it in videoType before
                    // uploadVideo reads it.
                    UploadRecordTypeDialog(
                        context!!,
                        object :
                            IRecordTypeListener {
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

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The status bar style is reapplied each time this fragment becomes visible again, e.g. on
        // returning from the recorder.
        setStatusBarStyle(true)
    }
}
