/*
 * Shows the signed-in user's profile screen and keeps it in step with the server. Each time the
 * fragment becomes visible, initData fetches the user record, copies its fields into
 * AccountManager and fills the name, ID, VIP badge, review banner and avatar. Row clicks open
 * other fragments, and the VIP entries depend on the record loaded last. A picture taken from the
 * avatar chooser is first uploaded to storage, then its URL is sent to the server by uploadUrl.
 * The picture's local path is remembered, so later refreshes show that file rather than the server
 * image.
 */
package com.renbetor.app.delegates.main

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.chat.EMClient
import com.renbetor.app.AccountManager
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentMineBinding
import com.renbetor.app.delegates.auth.AuthFragment
import com.renbetor.app.delegates.auth.AuthPaymentFragment
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.member.VipFragment
import com.renbetor.app.delegates.mine.AlbumFragment
import com.renbetor.app.delegates.mine.EditInfoFragment
import com.renbetor.app.delegates.setting.SettingFragment
import com.renbetor.app.dialog.ImageChooseFragment
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.ProgressUtils
import com.yy.common.net.RetrofitManager

import java.io.File

import kotlin.jvm.JvmStatic

class MineFragment : ImageChooseFragment(), ImageChooseFragment.IImageUploadListener {

    /**
     * Non-null only between setLayout and onDestroyView; reading mBinding outside that window
     * throws a NullPointerException.
     */
    var _binding: FragmentMineBinding? = null
    private val mBinding: FragmentMineBinding get() = _binding!!

    /**
     * Stays null until the first successful userIndex response, so the payment entries do nothing
     * and AuthFragment may receive null before then.
     */
    private var info: UserInfo? = null
    /**
     * Set only after a successful avatar upload; from then on every refresh in this fragment
     * instance shows this local file instead of the server's face URL.
     */
    private var fPath: String? = null

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any callback that reads
        // mBinding after this point would throw.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.layoutEditInfo.setOnClickListener {
            // Started for a result under request code TYPE_INFO rather than with a plain start.
            _mActivity.getSupportDelegate().startForResult(EditInfoFragment.newInstance(), TYPE_INFO)
        }
        mBinding.layoutUploadAlbum.setOnClickListener {
            _mActivity.start(AlbumFragment.newInstance())
        }

        mBinding.layoutAuthCenter.setOnClickListener {
            // Passes info as it stands, which is still null if the profile request has not
            // succeeded yet.
            _mActivity.start(AuthFragment.newInstance(info))
        }

        mBinding.layoutSetting.setOnClickListener {
            _mActivity.start(SettingFragment.newInstance())
        }

        mBinding.tvBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        mBinding.btnVip.setOnClickListener {
            openPaymentPage()
        }
        mBinding.layoutVip.setOnClickListener {
            openPaymentPage()
        }
        mBinding.ivAvatar.setOnClickListener {
            // Passes this fragment as the IImageUploadListener for the chooser dialog.
            showPicDialog(true, true, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this).load(R.mipmap.bg_mine).into(mBinding.ivHeadBg)
        Glide.with(this).load(R.mipmap.bg_white_semicircle).into(mBinding.ivSemicircle)
        Glide.with(this).load(R.mipmap.bg_vip).into(mBinding.ivVipBg)
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(false)
        // Refreshing on every visibility change means returning from the edit, album or VIP
        // screens shows current data without an explicit result.
        initData()
    }

    private fun initData() {
        // The dot reflects the chat connection only at refresh time; it is not updated while the
        // screen stays open.
        if (EMClient.getInstance().isConnected) {
            mBinding.ivOnline.background= _mActivity.resources.getDrawable(R.drawable.bg_point_greeen)
        } else {
            mBinding.ivOnline.background= _mActivity.resources.getDrawable(R.drawable.bg_point_gray)
        }
        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java)
                        .userIndex(), this, object : NetCallBack<UserInfo>() {
                    override fun onSuccess(data: UserInfo?) {
                        super.onSuccess(data)
                        // Guards against a response that arrives after the fragment has detached;
                        // a null body leaves all earlier values on screen.
                        if (context != null && data != null) {
                            info = data
                            AccountManager.getInstance().setIsMember(info!!.is_member)
                            AccountManager.getInstance().setFace(info!!.face)
                            AccountManager.getInstance().setIsVideo(info!!.is_video)
                            AccountManager.getInstance().setIsAuth(info!!.is_auth)
                            AccountManager.getInstance().setIsFace(info!!.is_face)
                            AccountManager.getInstance().setUserName(info!!.username)
                            AccountManager.getInstance().setUserId(info!!.userid)
                            mBinding.tvName?.setText(info!!.username + "," + info!!.age)
                            mBinding.tvUserId?.setText("ID:" + info!!.userid)
                            // Only is_member 2 counts as an active membership; for example 0 or 1
                            // both get the invalid badge.
                            if (info!!.is_member != 2) {
                                mBinding.tvName?.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.mipmap.ic_vip_invalid, null), null)
                            } else {
                                mBinding.tvName?.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.mipmap.ic_vip, null), null)
                            }
                            // Avatar review state: "0" in review, "1"/"2" hide the banner, anything else denied
                            if (TextUtils.equals(info!!.is_face, "0")) {
                                mBinding.layoutStatus?.visibility = View.VISIBLE
                                mBinding.tvStatus?.setText(getString(R.string.in_review))
                                mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                            } else if (TextUtils.equals(info!!.is_face, "1") || TextUtils.equals(info!!.is_face, "2")) {
                                mBinding.layoutStatus?.visibility = View.GONE
                            } else {
                                mBinding.layoutStatus?.visibility = View.VISIBLE
                                mBinding.tvStatus?.setText(getString(R.string.denied))
                                mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.reject_color, null))
                            }
                            // The expiry text is written only for active members with a non-empty
                            // edit_time; otherwise tvVipInfo keeps whatever it showed before.
                            if (info!!.is_member == 2 && !TextUtils.isEmpty(info!!.edit_time)) {
                                mBinding.tvVipInfo?.setText(resources.getString(R.string.member_end_time, info!!.edit_time))
                            }
                            // A freshly uploaded local file wins over data.face, which may still
                            // point to the previous image.
                            if (!TextUtils.isEmpty(fPath)) {
                                mBinding.ivAvatar.setImageURI(Uri.fromFile(File(fPath!!)))
                            } else {
                                Glide.with(_mActivity).load(data.face)
                                        .apply(
                                                RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                .placeholder(R.mipmap.ic_default_head)
                                                .error(R.mipmap.ic_default_head)
                                        )
                                        .into(mBinding.ivAvatar)
                            }
                        }
                    }
            })
    }


    private fun openPaymentPage() {
        // Silently ignores taps until a profile has loaded.
        if (context == null || info == null) return
        // A value of 0 routes to AuthPaymentFragment with the loaded record; any other value, such
        // as 1 or 2, opens VipFragment.
        if (info!!.is_member == 0) {
            _mActivity.start(AuthPaymentFragment.newInstance(info!!))
        } else {
            _mActivity.start(VipFragment.newInstance())
        }
    }


    override fun onUploadResult(url: String?) {}

    /**
     * Registers an uploaded storage URL as the new avatar. onStart shows the progress dialog, and
     * both success and failure dismiss it. On success with a non-empty filePath, the screen
     * updates at once from the local file and AccountManager stores the URL. With an empty path,
     * only the error toast is shown, even though the server call succeeded.
     */
    fun uploadUrl(url: String, filePath: String?) {
        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).userRegisterEdit(url), this, object : NetCallBack<String>() {
                    override fun onSuccess(data: String?) {
                        ProgressUtils.dismissProgress()
                        if (context == null) return
                        if (!TextUtils.isEmpty(filePath)) {
                            // Decodes the full file on the calling thread to show the new avatar
                            // before the next refresh.
                            mBinding.ivAvatar.setImageBitmap(BitmapFactory.decodeFile(filePath))
                            mBinding.layoutStatus.visibility = View.VISIBLE
                            mBinding.tvStatus.text = getString(R.string.in_review)
                            mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                            // Remembered so that initData keeps showing this file on later visits.
                            fPath = filePath
                            if (context != null) AccountManager.getInstance().setFace(url)
                        } else {
                            _mActivity.runOnUiThread { toast(R.string.upload_avatar_error_tip) }
                        }
                    }

                    override fun onStart() {
                        if (_mActivity != null) {
                            ProgressUtils.showProgress(_mActivity)
                        }
                    }

                    override fun onFailed(code: String, msg: String) {
                        // The base callback handles the failure first; the progress dialog still
                        // has to be closed here.
                        super.onFailed(code, msg)
                        ProgressUtils.dismissProgress()
                    }
                })
    }

    /**
     * The storage callbacks are moved onto the UI thread before they touch views or start the next
     * request. Only the storage URL moves on to uploadUrl, together with the same local path.
     */
    override fun onTakePictureResult(filePath: String?) {
        asyncUploadImageForUri2Oss(filePath, object : LeftDelegate.OssCallBack {
            override fun onSuccess(url: String) {
                _mActivity.runOnUiThread { uploadUrl(url, filePath) }
            }

            override fun onFailure(msg: String) {
                _mActivity.runOnUiThread { toast(R.string.upload_avatar_error_tip) }
            }
        })
    }

    companion object {
        /**
         * Request code used when EditInfoFragment is started for a result.
         */
        const val TYPE_INFO = 108

        @JvmStatic
        fun newInstance() = MineFragment()
    }
}
