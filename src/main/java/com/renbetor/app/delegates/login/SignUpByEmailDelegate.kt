/*
 * Runs the email sign-up screen: the user requests a code to be mailed, then submits email, code
 * and password, and on success moves on to the profile-editing screen with the entered
 * credentials. The binding is created in setLayout, cleared in onDestroyView, and read through
 * mBinding by every listener and by the countdown, so they only work while the view exists. A
 * successful code request restarts a 60-second countdown that disables the send button. Both
 * network calls use RetrofitManager.request with a NetCallBack, and both resend the identical
 * request when the failure code is "444", passing every other failure to the base handling.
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
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.FragmentLoginSignUpBinding
import com.renbetor.app.delegates.WebDelegate
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.GenderUtils
import com.yy.common.net.RetrofitManager

class SignUpByEmailDelegate  : LeftDelegate(){
    /**
     * Non-null only between setLayout and onDestroyView.
     */
    var _binding: FragmentLoginSignUpBinding? = null

    /**
     * Throws a NullPointerException if read while _binding is null.
     */
    private val mBinding: FragmentLoginSignUpBinding
        get() = _binding!!
    /**
     * One 60,000 ms timer ticking every 1,000 ms, restarted on each successful code send.
     */
    private val mtTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (mBinding.tvSendCode != null) {
                // Whole seconds left, truncated: 30,800 ms remaining shows "30s".
                mBinding.tvSendCode.text = (millisUntilFinished / 1000).toString() + "s"
                mBinding.tvSendCode.isEnabled = false
                mBinding.tvSendCode.setTextColor(Color.parseColor("#ffcccccc"))
            }
        }

        // Restores the send button to enabled with the resend label.
        override fun onFinish() {
            if (mBinding.tvSendCode != null) {
                mBinding.tvSendCode.text = getString(R.string.resend_code)
                mBinding.tvSendCode.isEnabled = true
                mBinding.tvSendCode.setTextColor(Color.parseColor("#ffEB7876"))
            }
        }
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentLoginSignUpBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.layoutTitle.ivBack.setOnClickListener { view: View? ->
            _mActivity.onBackPressed()
        }

        mBinding.layoutTitle.tvTitle.setText(R.string.register)
        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Changes only the text color; isEnabled is untouched, so the countdown keeps the
            // button disabled while the user types.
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
        // Anything other than the shared PasswordTransformationMethod instance counts as visible,
        // so the else branch masks the password.
        mBinding.ivEye.setOnClickListener { view: View? ->
            if (mBinding.etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.ivEye.setImageResource(R.mipmap.ic_eye_open)
            } else {
                mBinding.ivEye.setImageResource(R.mipmap.ic_email_eye)
                mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        // Both links open the same WebDelegate with a localized title and a fixed page address,
        // pushed on top of this screen.
        mBinding.tvAgreement.setOnClickListener {
            _mActivity.start(WebDelegate.newInstance(getString(R.string.user_licenses),"https://cdn.app.example/html/#/en/agreement"))
        }

        mBinding.tvPrivacy.setOnClickListener {
            _mActivity.start(WebDelegate.newInstance(getString(R.string.privacy_licenses),"https://cdn.app.example/html/#/en/privacy"))
        }
        mBinding.tvSendCode.setOnClickListener { view: View? ->
            sendCode()
        }

        mBinding.btnSignUp.setOnClickListener { view: View? ->
            signUp()
        }
    }

    /**
     * Trims the email and rejects empty or GenderUtils.isEmail-failing input with a toast before
     * any request.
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
        sendCodeRequest(email)
    }

    /**
     * Takes the already checked email so the "444" retry can call this again with the same value.
     */
    private fun sendCodeRequest(email: String) {
        val apiServer = RetrofitManager.getService(ApiServer::class.java)
        // The purpose string "register" is the same one sent with verifyByMail.
        RetrofitManager.request(apiServer.sendEmail(email, "register"),
                this, object : NetCallBack<String>() {
                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }

                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        // Cancelling before starting drops pending ticks, so a repeat send
                        // restarts the count from 60.
                        mtTimer.cancel()
                        mtTimer.start()
                    }

                    override fun onSuccessStr(msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            toast(msg)
                        }
                    }

                    override fun onFailed(code: String?, msg: String?) {
                        // Code 444: send the same request again
                        if (TextUtils.equals(code, "444")) {
                            // Each retry builds a new callback with the same email; there is no
                            // retry counter, so repeated "444" failures keep resending.
                            sendCodeRequest(email)
                        } else {
                            super.onFailed(code, msg)
                        }
                    }
                })
    }

    /**
     * Checks only that email, code and password are non-empty, in that order, reporting the first
     * empty one; the email is trimmed as in sendCode but not format-checked here.
     */
    private fun signUp() {
        val email = mBinding.etEmail.text.toString().trim()
        val code = mBinding.etCode.text.toString()
        val password = mBinding.etPassword.text.toString()
        if (email.isEmpty()) {
            Toast.makeText(context, R.string.input_email_hint, Toast.LENGTH_LONG).show()
            return
        }
        if (code.isEmpty()) {
            Toast.makeText(context, R.string.input_code_hint, Toast.LENGTH_LONG).show()
            return
        }
        if (password.isEmpty()) {
            Toast.makeText(context, R.string.input_password_hint, Toast.LENGTH_LONG).show()
            return
        }
        verifyByMail(email, code, password)

    }

    /**
     * Sends email, code, password and the "register" purpose; internal rather than private, and
     * the "444" branch calls it recursively with the same arguments.
     */
    internal fun verifyByMail(email: String, inputCode: String, password: String) {
        val apiServer = RetrofitManager.getService(ApiServer::class.java)
        RetrofitManager.request(apiServer.verifyByMail(email, inputCode, password, "register"),
                this, object : NetCallBack<String>() {
                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }

                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        // The new UserInfo carries the trimmed email and the untrimmed password to
                        // the next screen.
                        val userInfo = UserInfo()
                        userInfo.email = email
                        userInfo.password = password
                        // startWithPop replaces this screen, so going back from the profile screen
                        // does not return to sign-up.
                        _mActivity.supportDelegate
                                .startWithPop(LoginEditInfoFragment.newInstance(userInfo))
                    }

                    override fun onFailed(code: String?, msg: String?) {
                        // Code 444: send the same request again
                        if (TextUtils.equals(code, "444")) {
                            verifyByMail(email, inputCode, password)
                        } else {
                            super.onFailed(code, msg)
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
        // Nulls the binding and stops the countdown; both run on the main thread in one call, so
        // no tick can land between them.
        _binding = null
        mtTimer.cancel()
    }
}
