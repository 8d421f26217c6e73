/*
 * Binds a phone number by requesting a verification code and then submitting the number together
 * with that code. The send-code link validates the number and asks the server for a code. On
 * success it starts a 60-second countdown that disables the link and shows the remaining seconds.
 * commit submits the number and code, and on success shows AuthSuccessDialog, whose click posts
 * AuthFinishEvent and leaves the screen. Both requests pass the purpose string "binding" and hand
 * the host activity to NetCallBack through loadingActivity. The binding lives from setLayout to
 * onDestroyView, so the timer checks it on every callback.
 */
package com.renbetor.app.delegates.auth.identity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.renbetor.app.R
import com.renbetor.app.bean.event.AuthFinishEvent
import com.renbetor.app.databinding.FragmentAuthIdentityByPhoneBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.AuthSuccessDialog
import com.renbetor.app.dialog.IAuthDialogListener
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.GenderUtils
import com.yy.common.net.RetrofitManager

import org.greenrobot.eventbus.EventBus

class CertificationByPhoneDelegate : LeftDelegate() {
    var _binding: FragmentAuthIdentityByPhoneBinding? = null
    /**
     * Throws when _binding is null, which is why the timer callbacks test _binding first.
     */
    private val mBinding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance() : CertificationByPhoneDelegate{
            return CertificationByPhoneDelegate()
        }
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAuthIdentityByPhoneBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.ivBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        mBinding.btnCommit.setOnClickListener {
            commit()
        }
        mBinding.tvSendCode.setOnClickListener {
            sendCode()
        }
        Glide.with(this)
            .load(R.mipmap.bg_auth_big)
            .into(mBinding.ivBgAuthBig)
    }

    /**
     * Empty input, or a number that GenderUtils.isMobile rejects, stops with a toast before any
     * request is made.
     */
    private fun sendCode() {
        val phone = mBinding.etPhone.text.toString().trim()

        if (TextUtils.isEmpty(phone)) {
            toast(R.string.input_phone_hint)
            return
        }
        if (!GenderUtils.isMobile(phone)) {
            toast(R.string.cer_phone_intro)
            return
        }

        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).verifyCode(phone, "binding"),
            this,
            object : NetCallBack<String>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)

                    // The countdown starts only after the server accepts the request, so a failed
                    // send starts no timer. It runs for 60 seconds and ticks once per second.
                    object : CountDownTimer(60000, 1000) {
                        override fun onFinish() {
                            // the view may already be destroyed while the timer runs
                            if (_binding != null) {
                                mBinding.tvSendCode.setText(R.string.resend_code)
                                mBinding.tvSendCode.isEnabled = true
                                mBinding.tvSendCode.setTextColor(Color.parseColor("#ff5791ec"))
                            }
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            if (_binding != null) {
                                // Integer division floors the remainder. For example, 59400 ms
                                // left is shown as "59 s".
                                val seconds = millisUntilFinished / 1000
                                mBinding.tvSendCode.text = "${seconds} s"
                                // Disabling the link on every tick keeps it unclickable for the
                                // whole countdown, until onFinish re-enables it.
                                mBinding.tvSendCode.isEnabled = false
                                mBinding.tvSendCode.setTextColor(Color.parseColor("#ffcccccc"))
                            }
                        }
                    }.start()
                }

                // Supplies the host activity to NetCallBack for this request.
                override fun loadingActivity(): Activity {
                    return _mActivity
                }
            }
        )
    }

    /**
     * Checks only that the phone number and the code are non-empty. The mobile-format check runs
     * in sendCode, not here.
     */
    private fun commit() {
        //1. check phone and code
        val phone = mBinding.etPhone.text.toString().trim()
        if (TextUtils.isEmpty(phone)){
            toast(R.string.input_phone_hint)
            return
        }
        val code = mBinding.etCode.text.toString().trim()
        if (TextUtils.isEmpty(code)){
            toast(R.string.input_code_hint)
            return
        }
        //2. submit phone and code
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).addMobile(phone, code, "binding"),
            this,
            object : NetCallBack<String>() {
                override fun onSuccess(data: String?) {
                    super.onSuccess(data)
                    // No dialog appears when the fragment has detached before the response
                    // arrives.
                    context?.let {
                        AuthSuccessDialog(it, object : IAuthDialogListener {
                            override fun onClick() {
                                // The event is posted before the screen is closed, so subscribers
                                // can react to the completed binding.
                                EventBus.getDefault().post(AuthFinishEvent())
                                _mActivity.onBackPressed()
                            }
                        }).show()
                    }

                }

                override fun loadingActivity(): Activity {
                    return _mActivity
                }
            }
        )
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }
}
