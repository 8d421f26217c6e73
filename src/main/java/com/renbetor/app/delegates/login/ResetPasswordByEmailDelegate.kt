/*
 * Runs the email-based password reset screen: the user enters an email, asks for a code to be
 * mailed, then submits email, code and new password. The view binding is created in setLayout and
 * cleared in onDestroyView, and every listener and the countdown read it through mBinding, so they
 * may only run while the view exists. onActivityCreated wires the listeners after setLayout has
 * inflated the binding. A successful code request restarts a 60-second countdown on the send
 * button, and a successful reset goes back to the previous screen; both requests go through
 * RetrofitManager.request with a NetCallBack tied to the host activity.
 */
package com.renbetor.app.delegates.login

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.renbetor.app.R
import com.renbetor.app.databinding.FragmentLoginResetPasswordEmailBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.GenderUtils
import com.yy.common.net.RetrofitManager

class ResetPasswordByEmailDelegate : LeftDelegate() {

    /**
     * Non-null only between setLayout and onDestroyView, where it is set back to null so the
     * fragment no longer holds the destroyed views.
     */
    var _binding: FragmentLoginResetPasswordEmailBinding? = null

    /**
     * Throws a NullPointerException if read before setLayout or after onDestroyView.
     */
    private val mBinding: FragmentLoginResetPasswordEmailBinding
        get() = _binding!!

    /**
     * One timer of 60,000 ms in 1,000 ms steps, shared by all sends; each successful send cancels
     * and restarts it.
     */
    private val mtTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (mBinding.tvSendCode != null) {
                // Shows whole seconds left, truncated: 59,400 ms remaining shows "59s"; the button
                // stays disabled for the whole count.
                mBinding.tvSendCode.text = (millisUntilFinished / 1000).toString() + "s"
                mBinding.tvSendCode.isEnabled = false
                mBinding.tvSendCode.setTextColor(Color.parseColor("#ffcccccc"))
            }
        }

        // Re-enables the button with the resend label and the same color the email watcher uses
        // for a non-empty field.
        override fun onFinish() {
            if (mBinding.tvSendCode != null) {
                mBinding.tvSendCode.text = getString(R.string.resend_code)
                mBinding.tvSendCode.isEnabled = true
                mBinding.tvSendCode.setTextColor(Color.parseColor("#ffEB7876"))
            }
        }
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentLoginResetPasswordEmailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.layoutTitle.ivBack.setOnClickListener { view: View? ->
            _mActivity.onBackPressed()
        }

        mBinding.layoutTitle.tvTitle.setText(R.string.forget_password)
        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only the color follows whether the field has text; isEnabled is left alone, so
            // during a countdown the button stays disabled whatever is typed.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        mBinding.tvSendCode.setTextColor(Color.parseColor("#ffEB7876"))
                    } else {
                        mBinding.tvSendCode.setTextColor(Color.parseColor("#ffcccccc"))
                    }
                }
            }
        })
        // Compares against the shared PasswordTransformationMethod instance; any other state,
        // including plain text, falls to the else branch and masks the password again.
        mBinding.ivEye.setOnClickListener { view: View? ->
            if (mBinding.etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.ivEye.setImageResource(R.mipmap.ic_eye_open)
            } else {
                mBinding.ivEye.setImageResource(R.mipmap.ic_email_eye)
                mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        mBinding.tvSendCode.setOnClickListener { view: View? ->
            sendCode()
        }

        mBinding.btnSignUp.setOnClickListener { view: View? ->
            signUp()
        }

    }

    /**
     * Trims the email and stops with a toast if it is empty or GenderUtils.isEmail rejects it, so
     * no request is sent for such input.
     */
    private fun sendCode() {

        val email = mBinding.etEmail.text.toString().trim()
        if (TextUtils.isEmpty(email)) {
            toast(R.string.input_email_hint)
            return
        }
        if (!GenderUtils.isEmail(email)) {
            toast(R.string.input_email_error_hint)
            return
        }
        val apiServer = RetrofitManager.getService(ApiServer::class.java)
        // The purpose string "reset-password-by-mail" is the same one passed with the reset
        // request below.
        RetrofitManager.request(apiServer.sendEmail(email, "reset-password-by-mail"),
                this, object : NetCallBack<String>() {
                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }

                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        // Cancelling first clears any pending ticks, so a second successful send
                        // restarts the count from 60 instead of running two counts at once.
                        mtTimer.cancel()
                        mtTimer.start()
                    }

                    // A server message is shown only when it is non-empty.
                    override fun onSuccessStr(msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            toast(msg)
                        }
                    }
                })
    }

    /**
     * The email is trimmed as in sendCode but not format-checked here; fields are checked
     * for emptiness in the order email, code, password, and only the first empty one is reported.
     */
    private fun signUp() {
        val email = mBinding.etEmail.text.toString().trim()
        val code = mBinding.etCode.text.toString()
        val password = mBinding.etPassword.text.toString()

        if (email.isEmpty()) {
            Toast.makeText(context,R.string.input_email_hint,Toast.LENGTH_LONG).show()
            return
        }
        if (code.isEmpty()) {
            Toast.makeText(context,R.string.input_code_hint,Toast.LENGTH_LONG).show()
            return
        }
        if (password.isEmpty()) {
            Toast.makeText(context,R.string.input_password_hint,Toast.LENGTH_LONG).show()
            return
        }
        val apiServer = RetrofitManager.getService(ApiServer::class.java)
        RetrofitManager.request(apiServer.resetPasswordByMail(
                email,
                code,
                "reset-password-by-mail",
                password
        ), this, object : NetCallBack<String>() {
            override fun loadingActivity(): Activity {
                return _mActivity
            }

            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                // A successful reset leaves this screen through the activity's back handling.
                _mActivity.onBackPressed()
            }

            override fun onSuccessStr(msg: String?) {
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg)
                }
            }
        })
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so onTick and onFinish cannot read mBinding once _binding is null.
        mtTimer.cancel()
        _binding = null
    }

}
