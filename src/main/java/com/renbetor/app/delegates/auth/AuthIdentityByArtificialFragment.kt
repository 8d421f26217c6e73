/*
 * Manual identity certification form: the user types a real name and ID number and picks a
 * document photo through ImageChooseFragment's picture dialog. onTakePictureResult stores the
 * chosen file path and shows a preview. On commit the fields are validated, and the photo is
 * uploaded with asyncUploadImageForUri2Oss. The returned URL is then sent with the name and ID
 * through shiming. On success the caller receives the user marked as in review, and the fragment
 * pops itself.
 */
package com.renbetor.app.delegates.auth

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.iu.love.local.LeftPreference
import com.renbetor.app.MyApplication
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentAuthIdentityArtificialBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.ImageChooseFragment
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.GenderUtils
import com.yy.common.net.RetrofitManager

import java.io.File

//人工上传证件
class AuthIdentityByArtificialFragment : ImageChooseFragment(), ImageChooseFragment.IImageUploadListener {
    var _binding: FragmentAuthIdentityArtificialBinding? = null
    private val mBinding get() = _binding!!
    /**
     * Stays empty until onTakePictureResult delivers a path; commit refuses to upload while it is
     * empty.
     */
    private var filePath = ""
    /**
     * Filled from arguments in onActivityCreated. It is null when the no-argument newInstance is
     * used, in which case nothing is prefilled and no fragment result is sent.
     */
    var userInfo: UserInfo? = null

    companion object {
        @JvmStatic
        fun newInstance(userInfo: UserInfo?): AuthIdentityByArtificialFragment {
            val args = Bundle()
            args.putSerializable("user_info", userInfo)
            val fragment = AuthIdentityByArtificialFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(): AuthIdentityByArtificialFragment {
            return AuthIdentityByArtificialFragment()
        }
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAuthIdentityArtificialBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    /**
     * Left empty because commit uploads the photo itself through asyncUploadImageForUri2Oss rather
     * than through this listener.
     */
    override fun onUploadResult(url: String?) {
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.titlebar.ivBack.setOnClickListener { _mActivity.onBackPressed() }
        mBinding.titlebar.tvTitle.setText(R.string.identity_certification)
        if (arguments != null) {
            // The cast to a nullable type yields null when the "user_info" key is absent, so
            // userInfo?.let simply skips the prefill.
            userInfo = requireArguments().getSerializable("user_info") as UserInfo?
            userInfo?.let {
                if (!TextUtils.isEmpty(it.real_name)) {
                    mBinding.etName.setText(userInfo!!.real_name)
                }
                if (!TextUtils.isEmpty(it.card_num)) {
                    mBinding.etCard.setText(userInfo!!.card_num)
                }
            }
        }
        mBinding.layoutAdd.setOnClickListener {
            showPicDialog(false, false, this)
        }
        // Checks run in order: name present, ID present, then ID format on the trimmed text via
        // GenderUtils.isIDNumber. The photo check happens later, inside commit.
        mBinding.btnCommit.setOnClickListener {
            val realname = mBinding.etName.text
            val identity = mBinding.etCard.text
            if (TextUtils.isEmpty(realname)) {
                toast(R.string.real_name_hint)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(identity)) {
                toast(R.string.identity_hint)
                return@setOnClickListener
            }

            if (!GenderUtils.isIDNumber(identity.toString().trim())) {
                toast(R.string.identity_format_error)
                return@setOnClickListener
            }
            commit()
        }

        mBinding.tvCopy.setOnClickListener {
            // In the English locale a fixed email address is copied; otherwise the "wechat" value
            // from LeftPreference is copied, which is the same value shown in the tip below.
            if (MyApplication.getInstance().isEnglish()) {
                GenderUtils.copyToClipboard(context, "service@company.example")
            } else {
                GenderUtils.copyToClipboard(
                    context,
                    LeftPreference.getCustomAppProfile("wechat")
                )
            }
        }

        // In the English locale the tip keeps whatever text the layout defines.
        if (!MyApplication.getInstance().isEnglish()) {
            mBinding.tvIdentityWechat.text = resources.getString(
                R.string.auth_upload_info_tip,
                LeftPreference.getCustomAppProfile("wechat")
            )
        }
    }

    private fun commit() {
        if (!TextUtils.isEmpty(filePath)) {
            // Both outcomes go through runOnUiThread before reading the EditTexts or showing a
            // toast.
            asyncUploadImageForUri2Oss(filePath, object : LeftDelegate.OssCallBack {
                override fun onSuccess(url: String) {
                    _mActivity.runOnUiThread {
                        RetrofitManager.request(
                            RetrofitManager.getService(ApiServer::class.java).shiming(
                                mBinding.etName.text.toString().trim(),
                                mBinding.etCard.text.toString().trim(),
                                url
                            ),
                            this@AuthIdentityByArtificialFragment,
                            object : NetCallBack<String?>() {
                                override fun onSuccess(data: String?) {
                                    super.onSuccess(data)
                                    // is_auth 1 is the in-review state that AuthFragment displays.
                                    // The updated user, with the name and ID sent, is returned with
                                    // RESULT_OK under "user_info", and pop runs whether or not
                                    // userInfo exists.
                                    userInfo?.let {
                                        it.is_auth = 1
                                        it.real_name = mBinding.etName.text.toString().trim()
                                        it.card_num = mBinding.etCard.text.toString().trim()
                                        val bun = Bundle()
                                        bun.putSerializable("user_info", userInfo)
                                        setFragmentResult(RESULT_OK, bun)
                                    }
                                    pop()
                                }

                                override fun loadingActivity(): Activity {
                                    return _mActivity
                                }
                            })
                    }
                }

                override fun onFailure(msg: String) {
                    _mActivity.runOnUiThread { toast(R.string.upload_avatar_error_tip) }
                }
            })
        } else {
            toast(R.string.please_choose_education_pic)
        }
    }

    override fun onTakePictureResult(filePath: String?) {
        // A null path from the picker is ignored, which keeps any earlier choice and its preview.
        if (filePath == null) {
            return
        }
        this.filePath = filePath
        mBinding.run {
            // The add placeholder is replaced by a preview loaded straight from the local file.
            ivAdd.visibility = View.GONE
            tvAdd.visibility = View.GONE
            ivImg.visibility = View.VISIBLE
            ivImg.setImageURI(Uri.fromFile(File(filePath)))
        }
    }
}
