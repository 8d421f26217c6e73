/*
 * Shows the signed-in user's profile, meaning their own basic details and the partner traits they
 * want, and lets them edit each section or replace their avatar. Each time the fragment becomes
 * visible, initData fetches the profile, stores the basic and selection parts, and refreshData
 * draws them into the binding. The edit screens are opened with request codes, and
 * onFragmentResult swaps in the object they return and draws again. To change the avatar, the
 * chosen file is uploaded to OSS, the returned string is sent to userRegisterEdit, and then the
 * local file is shown and its path kept in fPath.
 */
package com.renbetor.app.delegates.mine

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.AccountManager
import com.renbetor.app.R
import com.renbetor.app.bean.Basic
import com.renbetor.app.bean.RecommendDetail
import com.renbetor.app.bean.Selection
import com.renbetor.app.databinding.FragmentMineEditInfoBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.ImageChooseFragment
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.ValueToParam
import com.yy.common.net.RetrofitManager
import com.yy.common.net.observer.NetConsumer

import java.io.File

/**
 * Description 编辑资料
 */
class EditInfoFragment : ImageChooseFragment(), ImageChooseFragment.IImageUploadListener {

    /**
     * Set in setLayout and cleared in onDestroyView, so it is non-null only while the view exists.
     */
    var _binding: FragmentMineEditInfoBinding? = null
    /**
     * Throws if read while _binding is null, so it must only be used during the view's lifetime.
     */
    private val mBinding get() = _binding!!
    /**
     * Path of the last avatar the server accepted. While set, refreshData shows this local file
     * instead of loading the face URL from the profile.
     */
    var fPath: String? = null

    /**
     * Both stay null until the first successful fetch, and the edit click handlers do nothing
     * while they are null.
     */
    private var selection: Selection? = null
    private var basic: Basic? = null

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMineEditInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initData() {
        // Only a non-null result replaces the two fields and redraws; a null result leaves the
        // screen as it was.
        RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java).information(), this@EditInfoFragment, object : NetCallBack<RecommendDetail>() {
            override fun loadingActivity(): Activity? {
                return _mActivity
            }

            override fun onSuccess(data: RecommendDetail?) {
                super.onSuccess(data)
                data?.let {
                    basic = it.basic
                    selection = it.selection
                    refreshData()
                }
            }
        })
    }

    private fun refreshData() {
        // Both parts are needed. Later results replace only one at a time, which works because the
        // fetch has already set the other.
        if (basic == null || selection == null) return
        val basicInfo: Basic = basic!!
        val spouseInfo: Selection = selection!!

        // A face status of "0" shows the in-review label in white, "3" shows the denied label in
        // the reject colour, and "1" or "2" hide the label. Any other value leaves the label as it
        // was.
        if (TextUtils.equals(basicInfo.is_face, "0")) {
            mBinding.layoutStatus?.let { it.visibility = View.VISIBLE }
            mBinding.tvStatus.setText(getString(R.string.in_review))
            mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        } else if (TextUtils.equals(basicInfo.is_face, "1")) {
            mBinding.layoutStatus.visibility = View.GONE
        } else if (TextUtils.equals(basicInfo.is_face, "2")) {
            mBinding.layoutStatus.visibility = View.GONE
        } else if (TextUtils.equals(basicInfo.is_face, "3")) {
            mBinding.layoutStatus?.let { it.visibility = View.VISIBLE }
            mBinding.tvStatus.setText(getString(R.string.denied))
            mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.reject_color, null))
        }
        // Empty fields are skipped rather than cleared, so a view keeps its earlier text when the
        // new value is blank.
        if (!TextUtils.isEmpty(basicInfo.description)) {
            mBinding.tvIntroduce.setText(basicInfo.description)
        }
        if (!TextUtils.isEmpty(basicInfo.constell)) {
            mBinding.tvBasicConstellation.text = ValueToParam.setConstellation(getContext(), basicInfo.constell)
        }
        // A weight of "0" counts as unset. For example, "55" is shown as "55kg".
        if (!TextUtils.isEmpty(basicInfo.weight) && !TextUtils.equals(basicInfo.weight, "0")) {
            mBinding.tvBasicWeight.text = basicInfo.weight + "kg"
        }
        if (!TextUtils.isEmpty(basicInfo.household)) {
            mBinding.tvBasicAbroad.text = basicInfo.household
        }
        // Marital status and child status of "0" also count as unset and are skipped before being
        // mapped to display text.
        if (!TextUtils.isEmpty(basicInfo.marital) && !TextUtils.equals(basicInfo.marital, "0")) {
            mBinding.tvBasicMaritalStates.text = ValueToParam.setHunyins(getContext(), basicInfo.marital)
        }
        if (!TextUtils.isEmpty(basicInfo.is_child) && !TextUtils.equals(basicInfo.is_child, "0")) {
            mBinding.tvBasicChild.text = ValueToParam.setHave(getContext(), basicInfo.is_child)
        }

        if (!TextUtils.isEmpty(spouseInfo.age)) {
            mBinding.tvSpouseAge.setText(spouseInfo.age)
        }
        if (!TextUtils.isEmpty(spouseInfo.household)) {
            mBinding.tvBasicLocation.text = spouseInfo.household
        }
        if (!TextUtils.isEmpty(spouseInfo.education)) {
            mBinding.tvEducation.text = ValueToParam.setXueli(getContext(), spouseInfo.education)
        }
        if (!TextUtils.isEmpty(spouseInfo.hight)) {
            mBinding.tvSpouseBasicHeight.setText(spouseInfo.hight + "cm")
        }
        if (!TextUtils.isEmpty(spouseInfo.income)) {
            mBinding.tvBasicIncome.setText(ValueToParam.getIncomeName(getContext(), spouseInfo.income))
        }
        // The uploaded local file takes priority over the server URL, so a refetch does not swap
        // the new avatar back to the old one.
        if (!TextUtils.isEmpty(fPath)) {
            mBinding.ivAvatar.setImageURI(Uri.fromFile(File(fPath!!)))
        } else {
            // Uses the default head image both while loading and when the face URL is null or
            // fails to load.
            Glide.with(_mActivity)
                    .load(basicInfo.face)
                    .apply(
                            RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head)
                    )
                    .into(mBinding.ivAvatar)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(false)
        // Refetches on every visit, including a return from the album screen, which does not send
        // back a result.
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this).load(R.mipmap.bg_mine).into(mBinding.ivHeadBg)
        Glide.with(this).load(R.mipmap.bg_white_semicircle).into(mBinding.ivSemicircle)
        // Each edit screen gets the current object, and its result comes back through
        // onFragmentResult under the matching request code.
        mBinding.layoutEditSpouseInfo.setOnClickListener {
            selection?.let {
                startForResult(EditInfoBySpouseFragment.newInstance(it, true), TYPE_SPOUSE)
            }
        }
        mBinding.layoutEditBasicInfo.setOnClickListener {
            basic?.let {
                startForResult(EditInfoByBasicFragment.newInstance(it, true), TYPE_BASIC)
            }
        }
        mBinding.layoutIntro.setOnClickListener {
            basic?.let {
                startForResult(EditIntroduceFragment.newInstance(it), TYPE_INTRODUCE)
            }
        }
        mBinding.tvBack.setOnClickListener { _mActivity.onBackPressed() }
        mBinding.layoutUploadAlbum.setOnClickListener {
            // Started without a result, so any changes made in the album only appear through the
            // refetch in onSupportVisible.
            start(AlbumFragment.newInstance())
        }
        // Registers this fragment as the listener, so the chosen picture arrives in
        // onTakePictureResult.
        mBinding.ivAvatar.setOnClickListener {
            showPicDialog(true, true, this)
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Cancelled results or results without a bundle are ignored. The bundle must hold a Basic
        // under "basic" or a Selection under "selection", because the non-null casts throw
        // otherwise.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                TYPE_INTRODUCE -> {
                    basic = data.getSerializable("basic") as Basic
                    refreshData()
                }
                TYPE_SPOUSE -> {
                    selection = data.getSerializable("selection") as Selection
                    refreshData()
                }
                TYPE_BASIC -> {
                    basic = data.getSerializable("basic") as Basic
                    refreshData()
                }
            }
        }
    }

    override fun onTakePictureResult(filePath: String?) {
        // Upload callbacks are moved onto the main thread with runOnUiThread before they touch
        // views or start the next request.
        asyncUploadImageForUri2Oss(filePath, object : LeftDelegate.OssCallBack {
            override fun onSuccess(result: String) {
                _mActivity.runOnUiThread {
                    RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java)
                            .userRegisterEdit(result), this@EditInfoFragment, object : NetCallBack<String>() {
                        override fun loadingActivity(): Activity? {
                            return _mActivity
                        }

                        // Once the server accepts the new face, the view shows the local file and
                        // the in-review status that matches a face status of "0". It also stores
                        // the path for later refreshes.
                        override fun onSuccess(data: String?) {
                            super.onSuccess(data)
                            mBinding.ivAvatar.setImageBitmap(
                                    BitmapFactory.decodeFile(filePath)
                            )
                            mBinding.layoutStatus.visibility = View.VISIBLE
                            mBinding.tvStatus.setText(getString(R.string.in_review))
                            mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                            fPath = filePath
                            // The account's stored face is updated only while the fragment still
                            // has a context.
                            if (context != null) {
                                AccountManager.getInstance().setFace(result)
                            }
                        }
                    })
                }
            }

            override fun onFailure(msg: String) {
                // On failure only a toast is shown, and the avatar and fPath stay unchanged.
                _mActivity.runOnUiThread { toast(R.string.upload_avatar_error_tip) }
            }
        })
    }

    /**
     * Left empty because the upload is handled entirely in onTakePictureResult.
     */
    override fun onUploadResult(url: String?) {
    }

    companion object {

        /**
         * Request codes that onFragmentResult uses to tell which edit screen answered; the
         * basic-info and introduction screens both return a Basic.
         */
        const val TYPE_BASIC = 101
        const val TYPE_SPOUSE = 102
        const val TYPE_INTRODUCE = 104

        @JvmStatic
        fun newInstance(): EditInfoFragment {
            return EditInfoFragment()
        }
    }
}
