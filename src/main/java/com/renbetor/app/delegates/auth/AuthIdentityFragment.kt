/*
 * Collects a real name and ID card number into the UserInfo passed in the arguments, then opens
 * AuthIdentityByArtificialFragment with that same object and waits for its result. The "btnAuth"
 * path validates the input first, while the "tvArtificial" path copies the input and opens the
 * next screen without checks. Any OK result that carries data is passed unchanged to this
 * fragment's own caller, and the fragment then pops itself. The view binding exists only between
 * setLayout and onDestroyView.
 */
package com.renbetor.app.delegates.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentAuthIdentityBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.utils.GenderUtils

class AuthIdentityFragment : LeftDelegate() {

    var _binding: FragmentAuthIdentityBinding? = null
    /**
     * Throws if read before setLayout or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val mBinding get() = _binding!!
    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAuthIdentityBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If no UserInfo was passed, userInfo stays null and getInputInfo does nothing.
        if (arguments != null) {
            userInfo = arguments?.getSerializable("user_info") as UserInfo?
        }

        mBinding.tvBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        mBinding.tvArtificial.setOnClickListener {
            getInputInfo()
            _mActivity.supportDelegate.startForResult(
                AuthIdentityByArtificialFragment.newInstance(userInfo),
                REQUEST_ARTIFICIAL
            )
        }

        mBinding.btnAuth.setOnClickListener {
            getInputInfo()
            // Checks run in order (name, card, format) and stop at the first failure. A null
            // userInfo also fails here, because TextUtils.isEmpty treats null as empty.
            if (TextUtils.isEmpty(userInfo?.real_name)) {
                toast(R.string.real_name_hint)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(userInfo?.card_num)) {
                toast(R.string.identity_hint)
                return@setOnClickListener
            }
            // The trim is used only for this check; card_num keeps any surrounding spaces.
            if (!GenderUtils.isIDNumber(userInfo?.card_num.toString().trim())) {
                toast(R.string.identity_format_error)
                return@setOnClickListener
            }

            _mActivity.supportDelegate.startForResult(
                userInfo?.let { AuthIdentityByArtificialFragment.newInstance(it) },
                REQUEST_ARTIFICIAL
            )
        }
    }

    /**
     * Writes into the shared UserInfo in place, so the next fragment gets the typed values through
     * the same object.
     */
    private fun getInputInfo() {
        userInfo?.let {
            it.real_name = mBinding.etName.text.toString()
            it.card_num = mBinding.etCard.text.toString()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Results that are not OK, or that have null data, are ignored and this screen stays open.
        // requestCode is not checked.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                setFragmentResult(RESULT_OK, data)
                pop()
            }
        }
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }


    private var userInfo: UserInfo? = null

    companion object {
        const val REQUEST_ARTIFICIAL = 114

        @JvmStatic
        fun newInstance(userInfo: UserInfo?): AuthIdentityFragment {
            val bundle = Bundle()
            bundle.putSerializable("user_info", userInfo)
            val fragment =
                AuthIdentityFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
