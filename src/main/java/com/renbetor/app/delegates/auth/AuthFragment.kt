/*
 * Shows the certification screen with three rows: identity, payment (membership) and video. Each
 * time the fragment becomes visible it fetches the current user via indexNotify and passes the
 * result to refreshState. refreshState sets each row's label and colour, and attaches a click
 * target that opens the matching certification flow. The view binding exists only between
 * setLayout and onDestroyView, so any access to the views must happen within that window.
 */
package com.renbetor.app.delegates.auth

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentAuthBinding
import com.renbetor.app.delegates.auth.identity.CertificationTypeDelegate
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager

/**
 * 认证
 */
class AuthFragment : LeftDelegate() {
    /**
     * Assigned in setLayout and cleared in onDestroyView; mBinding uses !! and throws if a view is
     * touched outside that span.
     */
    var _binding: FragmentAuthBinding? = null
    private val mBinding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(info: UserInfo?) = AuthFragment()
            .apply {
                // The user is stored under the "user_info" key, the same key the child
                // certification fragments read their arguments from.
                val bun = Bundle()
                bun.putSerializable("user_info", info)
                arguments = bun
            }
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAuthBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onBindView(
        savedInstanceState: Bundle?,
        rootView: View,
    ) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The back arrow delegates to the hosting activity's back handling instead of popping the
        // fragment directly.
        mBinding.titlebar.ivBack.setOnClickListener { _mActivity.onBackPressed() }
        mBinding.titlebar.tvTitle.setText(R.string.certificate_authority)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.let {
            // Glide.with(this) ties the background load to this fragment's lifecycle.
            Glide.with(this)
                .load(R.mipmap.bg_auth)
                .into(mBinding.ivBgAuth)
        }
    }

    /**
     * Called after every successful fetch. All three labels are first reset to blue and their rows'
     * click listeners cleared, then each status branch replaces the text; only the actionable
     * states (not yet applied, or denied) attach a click listener.
     */
    private fun refreshState(userInfo: UserInfo) {
        mBinding.run {
            // Inside run, this is tvAuthIdentiry, so the bare setTextColor colours the identity
            // label itself.
            tvAuthIdentiry?.run {
                setTextColor(Color.parseColor("#ff5f8fef"))
                tvAuthPayment.setTextColor(Color.parseColor("#ff5f8fef"))
                tvAuthVideo.setTextColor(Color.parseColor("#ff5f8fef"))
                layoutAuthPayment.setOnClickListener(null)
                layoutAuthIdentity.setOnClickListener(null)
                layoutAuthVideo.setOnClickListener(null)

                //会员状态：0=非会员，1=会员
                if (userInfo.is_member == 0) {
                    tvAuthPayment.text = getString(R.string.auth_now)
                    tvAuthPayment.setTextColor(Color.parseColor("#ff333333"))
                    layoutAuthPayment.setOnClickListener {
                        proxyActivity.start(AuthPaymentFragment.newInstance(userInfo))
                    }
                } else {
                    tvAuthPayment.text = getString(R.string.authenticated)
                }

                // 0 not applied → certification type chooser; 1 in review; 2 authenticated; 3
                // denied → manual upload form with userInfo, so name and ID are prefilled. Other
                // values keep the blue colour and the layout's current text.
                when (userInfo.is_auth) {
                    0 -> {
                        tvAuthIdentiry.text = getString(R.string.auth_now)
                        tvAuthIdentiry.setTextColor(Color.parseColor("#ff333333"))
                        layoutAuthIdentity.setOnClickListener {
                            _mActivity.start(CertificationTypeDelegate.newInstance())
                        }
                    }
                    1 -> {
                        tvAuthIdentiry.text = getString(R.string.in_review)
                    }
                    2 -> {//已认证
                        tvAuthIdentiry.text = getString(R.string.authenticated)
                    }
                    3 -> {
                        tvAuthIdentiry.text = getString(R.string.denied)
                        layoutAuthIdentity.setOnClickListener {
                            _mActivity.start(
                                AuthIdentityByArtificialFragment.newInstance(
                                    userInfo
                                )
                            )
                        }
                    }
                }

                // Both 2 and 3 count as authenticated. Denied (4) reopens the same video flow as
                // 0, but the label stays blue rather than dark grey.
                when (userInfo.is_video) {
                    0 -> {
                        tvAuthVideo.text = getString(R.string.auth_now)
                        tvAuthVideo.setTextColor(Color.parseColor("#ff333333"))
                        layoutAuthVideo.setOnClickListener {
                            _mActivity.start(AuthVideoFragment.newInstance(userInfo))
                        }
                    }
                    1 -> {
                        tvAuthVideo.text = getString(R.string.in_review)
                    }
                    2, 3 -> {
                        tvAuthVideo.text = getString(R.string.authenticated)
                    }
                    4 -> {
                        tvAuthVideo.text = getString(R.string.denied)
                        layoutAuthVideo.setOnClickListener {
                            _mActivity.start(AuthVideoFragment.newInstance(userInfo))
                        }
                    }
                }
            }

        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
        // The request runs on every onSupportVisible, so returning from a child certification
        // screen shows the updated status; a null response leaves the screen as it was.
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).indexNotify(),
            this,
            object : NetCallBack<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    super.onSuccess(data)
                    data?.let {
                        refreshState(it)
                    }
                }

                override fun loadingActivity(): Activity {
                    return _mActivity
                }
            }
        )
    }
}
