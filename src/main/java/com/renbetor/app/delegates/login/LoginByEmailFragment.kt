/*
 * Presents an email-and-password sign-in sheet as a dialog pinned to the bottom of the screen,
 * with links that hand off to the sign-up and password-reset screens of the hosting
 * LauncherActivity. onCreateView styles the dialog window, wires every button and subscribes to
 * EventBus, and onDismiss ends that subscription. A login tap validates the fields locally, then
 * sends the credentials through RetrofitManager. The fragment passes itself as the
 * RXLifecycleOwner, so the request's disposable can be tracked and dropped in dismiss. On success
 * the account state is saved and the activity restarts on its main route.
 */
package com.renbetor.app.delegates.login

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Nullable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.renbetor.app.AccountManager
import com.renbetor.app.R
import com.renbetor.app.activity.LauncherActivity
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.bean.event.DismissLoginDialogEvent
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.GenderUtils
import com.renbetor.love.common.utils.DisplayUtil
import com.yy.common.net.RetrofitManager
import com.yy.common.net.life.RXLifecycleOwner

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 邮箱登录
 */
class LoginByEmailFragment : DialogFragment(), RXLifecycleOwner {
    /**
     * Inflated layout root, assigned in onCreateView; reading it before then throws.
     */
    lateinit var rootView: View
    /**
     * True from show until dismiss or view destruction; nothing in this class reads it, so it is
     * there for callers that check whether the sheet is up.
     */
    var showing: Boolean = false
    private lateinit var etEmail: EditText
    private lateinit var etPassword: EditText
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Cleared when a request ends, either in onSuccess or in a failure that is not retried.
     */
    private var logging = false
    /**
     * Kept from onAttach because onCreateView needs a context for the dp conversion and the entry
     * animation; the !! there fails if the fragment was never attached.
     */
    private var mContext: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        // Registration happens each time a view is created and is undone only in onDismiss, so a
        // DismissLoginDialogEvent closes this sheet while it is on screen.
        EventBus.getDefault().register(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A 30dp top padding on the decor view leaves a gap above the sheet content.
        dialog?.window?.decorView?.setPadding(
            0,
            DisplayUtil.dp2px(mContext!!, 30F),
            0,
            0
        )
        val window = dialog?.window
        // The attributes object is edited and then takes effect only when it is assigned back to
        // the window below.
        val attributes = window!!.attributes
        //布局宽度占满父容器
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        //布局高度
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //定义位置
        attributes.gravity = Gravity.BOTTOM
        //添加动画
        attributes.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = attributes
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // Inflated with a null parent, so the root's own layout params are dropped and sizing
        // comes from the window attributes set above.
        rootView = inflater.inflate(R.layout.fragment_login_input_email, null)
        rootView.startAnimation(
            AnimationUtils.loadAnimation(
                mContext,
                R.anim.slide_in_bottom
            )
        )
        val btnSubmit = rootView.findViewById<Button>(R.id.btnLogin)
        btnSubmit.setOnClickListener {
            login()
        }
        var tvBack = rootView.findViewById<View>(R.id.tvBack)
        tvBack.setOnClickListener {
            hideShowKeyboard()
            dismiss()
        }
        var tvSignUp = rootView.findViewById<View>(R.id.tv_sign_up)
        tvSignUp.setOnClickListener {
            // The keyboard is hidden before leaving so it does not stay over the next screen; the
            // cast below assumes the host is LauncherActivity and throws otherwise.
            hideShowKeyboard()
            (activity as LauncherActivity).start(SignUpByEmailDelegate(), 1)
            dismiss()
        }
        var tvForget = rootView.findViewById<View>(R.id.tv_forget)
        tvForget.setOnClickListener {
            hideShowKeyboard()
            (activity as LauncherActivity).start(ResetPasswordByEmailDelegate(), 1)
            dismiss()
        }

        // Pressing the keyboard's Done key submits like the login button; returning true consumes
        // every editor action, not only Done.
        val listener =
            TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login()
                }
                true
            }
        etEmail = rootView.findViewById(R.id.et_email)
        etPassword = rootView.findViewById(R.id.et_password)
        etPassword.setOnEditorActionListener(listener)

        val ivEye = rootView.findViewById<ImageView>(R.id.iv_eye)
        ivEye.setOnClickListener {
            // Visibility is decided by comparing against the shared PasswordTransformationMethod
            // instance; any other method is treated as visible, so the next tap switches to
            // masked.
            if (etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivEye.setImageResource(R.mipmap.ic_eye_open)
            } else {
                ivEye.setImageResource(R.mipmap.ic_email_eye)
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
        }
        return rootView
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginByEmailFragment {
            return LoginByEmailFragment()
        }
    }

    private fun hideShowKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding uses the fragment view's window token; with no view there is nothing to hide.
        if (imm.isActive) {
            view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        }
    }

    private fun login() {
        val email = etEmail.text.toString()
        val password = etPassword.text.toString()

        if (email.isEmpty()) {
            Toast.makeText(context, R.string.input_email_hint, Toast.LENGTH_LONG).show()
            return
        }
        if (!GenderUtils.isEmail(email)) {
            Toast.makeText(context, R.string.input_email_hint, Toast.LENGTH_LONG).show()
            return
        }
        if (password.isEmpty()) {
            Toast.makeText(context, R.string.input_password_hint, Toast.LENGTH_LONG).show()
            return
        }

        if (logging) {
            return
        }
        logging = true
        loginRequest(email, password)
    }

    private fun loginRequest(email: String, password: String) {

        // Passing this as the lifecycle owner lets RetrofitManager hand the call's disposable to
        // add.
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java)
                .loginByEmail(email, password), this,
            object : NetCallBack<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    super.onSuccess(data)
                    logging = false
                    data?.let {
                        // The context check skips the account updates if the fragment was detached
                        // while the request was in flight.
                        if (context != null) {
                            AccountManager.setSignState(true)
                            AccountManager.getInstance().updateUserInfo(data)
                            dismiss()
                            // Dismiss runs first, so the sheet closes before the activity restarts
                            // on the "main" route.
                            LauncherActivity.reStart(activity, "main")
                        }
                    }
                }

                // Returns the hosting activity for NetCallBack's use, or null once the fragment is
                // detached.
                override fun loadingActivity(): Activity? {
                    return activity
                }

                override fun onFailed(code: String?, msg: String?) {
                    // On code "444" the same credentials are sent again at once and logging is
                    // left as it is; any other failure goes to the base handler and clears
                    // logging.
                    if (TextUtils.equals(code, "444")) {
                        loginRequest(email, password)
                    } else {
                        super.onFailed(code, msg)
                        logging = false
                    }
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverCodeEvent(dismissLoginDialogEvent: DismissLoginDialogEvent) {
        dismiss()
    }

    /**
     * EventBus unregistration sits here so that it pairs with dismissal rather than with view
     * destruction.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }


    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        showing = true
    }

    /**
     * Besides closing, this disposes the tracked requests and clears both fields, so the next show
     * starts empty.
     */
    override fun dismiss() {
        super.dismiss()
        disposeAll()
        showing = false
        etEmail.setText("")
        etPassword.setText("")
    }

    /**
     * Destroying the view without a dismiss also marks the sheet as not showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        showing = false
    }

    /**
     * Null disposables are ignored; the composite is created on first use.
     */
    override fun add(disposable: Disposable?) {
        if (disposable != null) {
            getCompositeDisposable().add(disposable)
        }
    }

    override fun disposeAll() {
        compositeDisposable?.clear()
    }

    /**
     * Creates the composite on the first call and returns the same instance afterwards.
     */
    override fun getCompositeDisposable(): CompositeDisposable {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        return compositeDisposable!!
    }
}
