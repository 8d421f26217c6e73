/*
 * Collects a new user's basic profile during login and passes it on to the avatar-upload step.
 * Clicking a row lazily builds one shared BottomSelectDialog and shows it with a type code. The
 * dialog answers through onOptionsSelect or onTimeSelect, which fill both the visible label and
 * the UserInfo read from the arguments. handlerNext then checks every label, writes gender and
 * nickname, and starts LoginUploadAvatarFragment with that same UserInfo object. The binding
 * exists only between setLayout and onDestroyView, so code touching mBinding must run inside that
 * window.
 */
package com.renbetor.app.delegates.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.iu.love.local.LeftPreference
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.constant.UserProperty
import com.renbetor.app.databinding.FragmentLoginInfoBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.BottomSelectDialog
import com.renbetor.app.utils.SizeFilterWithTextAndLetter
import com.renbetor.app.utils.ValueToParam

/**
 * Description:填写基本信息
 */
class LoginEditInfoFragment : LeftDelegate(), BottomSelectDialog.OnBottomSelectListener {


    /**
     * Non-null view accessor; it throws if read before setLayout or after onDestroyView has
     * cleared _binding.
     */
    private val mBinding get() = _binding!!
    var _binding: FragmentLoginInfoBinding? = null
    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentLoginInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // stays alive on the back stack.
        _binding = null
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        setStatusBarStyle(true)
    }

    /**
     * Filled from the "user_info" argument in onActivityCreated; the dialog callbacks and
     * handlerNext mutate this one instance, which is then handed to the next fragment.
     */
    private var userInfo: UserInfo? = null
    /**
     * Built once on the first row click by checkDialog and reused for every field, with this
     * fragment as its listener.
     */
    private var chooseDialog: BottomSelectDialog? = null


    companion object {

        // 两次返回的间隔时间（毫秒）
        private const val WAIT_TIME = 2000L

        @JvmStatic
        fun newInstance(userInfo: UserInfo): LoginEditInfoFragment {
            // Stores the UserInfo under "user_info", the key onActivityCreated reads back.
            val args = Bundle()
            args.putSerializable("user_info", userInfo)
            val fragment = LoginEditInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     *填写基本信息
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The codes passed to show below come back as the type in onOptionsSelect: 0 location, 2
        // height, 3 income, 4 profession, 5 education, 6 marriage time; the birthday label shown
        // by code 1 is only written in onTimeSelect.
        userInfo = arguments?.getSerializable("user_info") as UserInfo?
        mBinding.layoutBasicBirthday.setOnClickListener {
            checkDialog()
            chooseDialog?.show(UserProperty.TYPE.BIRTHDAY)
        }
        mBinding.layoutBasicLocation.setOnClickListener {
            checkDialog()
            chooseDialog?.show(UserProperty.TYPE.LOCATION)
        }
        mBinding.layoutBasicIncome.setOnClickListener {
            checkDialog()
            chooseDialog?.show(UserProperty.TYPE.INCOME)
        }
        mBinding.layoutSpouseBasicHeight.setOnClickListener {
            checkDialog()
            // The extra argument is 1 when male is checked and 2 otherwise, even if no gender is
            // chosen yet; handlerNext stores sex with the same 1/2 coding.
            chooseDialog?.show(UserProperty.TYPE.HEIGHT, if (mBinding.rbMale.isChecked) 1 else 2)
        }

        mBinding.layoutBasicProfession.setOnClickListener {
            checkDialog()
            chooseDialog?.show(UserProperty.TYPE.PROFESSION)
        }
        mBinding.layoutEducation.setOnClickListener {
            checkDialog()
            chooseDialog?.show(UserProperty.TYPE.EDUCATION)
        }
        mBinding.layoutMarryTime.setOnClickListener {
            checkDialog()
            chooseDialog?.show(UserProperty.TYPE.MARRY_TIME)
        }
        mBinding.btnNext.setOnClickListener { handlerNext() }

        //设置昵称长度限制
        mBinding.edNickname.filters = arrayOf(SizeFilterWithTextAndLetter(8))
        mBinding.edNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            // Truncates to the first 8 characters when the text grows past 8; the setText call
            // fires this watcher again, but the length is then 8, so it stops after one extra
            // pass. Example: pasting 10 characters keeps the first 8.
            override fun afterTextChanged(editable: Editable?) {
                val s = mBinding.edNickname.text.toString()
                if (editable!!.length > 8) {
                    mBinding.edNickname.setText(s.subSequence(0, 8))
                }
            }
        })
    }



    /**
     *限制输入文本长度
     * @param inputEditText 当前的容器
     * @param charSequence  文本内容
     * @param chartMaxLen  限制长度
     */
    private fun checkInput(
        inputEditText: EditText,
        charSequence: CharSequence,
        chartMaxLen: Int
    ) {
        var count = 0
        var i = 0
        // ASCII characters (below 128) count 1 and all others count 2; the loop stops once count
        // exceeds the limit, with i one past the character that overflowed. Example, limit 3 and
        // "ab中": a→1, b→2, 中→4, so i=3 and the text becomes subSequence(0, 2) = "ab".
        while (count <= chartMaxLen && i < charSequence.length) {
            count = if (charSequence[i++].toInt() < 128) {
                count + 1
            } else {
                count + 2
            }
        }
        if (count > chartMaxLen) {
            // i - 1 drops the character that pushed count over the limit; the selection is then
            // moved to the end so the cursor follows the shortened text.
            val newCharSequence = charSequence.subSequence(0, i - 1)
            inputEditText.setText(newCharSequence)
            inputEditText.setSelection(newCharSequence.length)
        }
    }

    private fun checkDialog() {
        hideShowKeyboard()
        // The dialog is created only while a context is attached; otherwise chooseDialog stays
        // null and the caller's show call is skipped.
        if (null == chooseDialog && context != null) {
            chooseDialog = BottomSelectDialog(context!!, this)
        }
    }

    /**
     * 显示下一页
     */
    private fun handlerNext() {
        // Fields are checked top to bottom and only the first empty one is reported; the labels
        // are filled only by the dialog callbacks, so an empty label means that choice was never
        // made.
        if (mBinding.edNickname.text.isNullOrEmpty()) {
            toast(R.string.input_nikename_hint)
            return
        }
        if (mBinding.tvBasicBirthday.text.isNullOrEmpty()) {
            toast(R.string.input_birthday_hint)
            return
        }
        if (mBinding.tvBasicLocation.text.isNullOrEmpty()) {
            toast(R.string.input_location_hint)
            return
        }
        if (mBinding.tvBasicIncome.text.isNullOrEmpty()) {
            toast(R.string.input_income_hint)
            return
        }
        if (mBinding.tvSpouseBasicHeight.text.isNullOrEmpty()) {
            toast(R.string.input_height_hint)
            return
        }
        if (mBinding.tvBasicProfession.text.isNullOrEmpty()) {
            toast(R.string.input_profession_hint)
            return
        }

        if (mBinding.tvEducation.text.isNullOrEmpty()) {
            toast(R.string.input_education_hint)
            return
        }
        if (mBinding.tvMarryTime.text.isNullOrEmpty()) {
            toast(R.string.input_marry_time_hint)
            return
        }
        if (!mBinding.rbMale.isChecked && !mBinding.rbFemale.isChecked) {
            toast(R.string.input_gender_hint)
            return
        }
        // Gender and nickname are written only after every check has passed; when userInfo is
        // null, null is still passed to the next fragment.
        if (userInfo != null) {
            userInfo!!.apply {
                sex = if (mBinding.rbMale.isChecked) 1 else 2
                username = mBinding.edNickname.text.toString()
            }
        }
        _mActivity.start(LoginUploadAvatarFragment.newInstance(userInfo))
    }

    override fun onOptionsSelect(type: Int, options1: String, options2: String) {
        // Returns early if the fragment has been detached; with no UserInfo argument the selection
        // is also dropped and the label stays empty.
        if (isDetached) return
        if (userInfo == null) return
        when (type) {
            UserProperty.TYPE.LOCATION -> {
                // With an empty second option only the first is shown, e.g. "A" rather than "A-";
                // country and address are both stored either way.
                if (options2.isNotEmpty()) {
                    mBinding.tvBasicLocation.text = "${options1}-${options2}"
                } else {
                    mBinding.tvBasicLocation.text = options1
                }
                userInfo?.country = options1
                userInfo?.address = options2
            }
            UserProperty.TYPE.BIRTHDAY -> {
            }
            UserProperty.TYPE.HEIGHT -> {
                mBinding.tvSpouseBasicHeight.text = options1
                // The "cm" suffix is removed before parsing, so "170cm" is stored as 170.
                userInfo?.height = options1.replace("cm","",false).toInt()
            }
            UserProperty.TYPE.INCOME -> {
                mBinding.tvBasicIncome.text = options1
                // The label keeps the displayed text, while UserInfo gets the key that
                // ValueToParam.getIncomeKey returns for it; education and marriage time below follow
                // the same split.
                userInfo?.income = ValueToParam.getIncomeKey(context,options1)
            }
            UserProperty.TYPE.PROFESSION -> {
                mBinding.tvBasicProfession.text = "${options1}-${options2}"
                userInfo?.job = options1+"-"+options2
            }
            UserProperty.TYPE.EDUCATION -> {
                mBinding.tvEducation.text = (options1)
                userInfo?.education = ValueToParam.setParmXueli(
                    context,
                    options1
                ).toInt()
            }
            UserProperty.TYPE.MARRY_TIME -> {
                mBinding.tvMarryTime.text = (options1)
                  userInfo?.marry_time = ValueToParam.setParmjihunshijian(
                      context,
                      options1
                  )
            }
        }


    }

    override fun onTimeSelect(date: String) {
        // The picker's date string is shown and stored unchanged; the ?. call only skips storing
        // when userInfo is null, and the label is still set.
        mBinding.tvBasicBirthday.text = (date)
        userInfo?.birthday = date
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private var TOUCH_TIME: Long = 0
    override fun onBackPressedSupport(): Boolean {
        // Two presses less than 2000 ms apart finish the activity and record "restart"/"splash" in
        // LeftPreference. Example: presses at 5000 and 6500 differ by 1500 and exit, while 5000
        // and 7500 only reset TOUCH_TIME and show the toast again. The press is always consumed.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish()
            LeftPreference.addCustomAppProfile("restart", "splash")
        } else {
            TOUCH_TIME = System.currentTimeMillis()
            Toast.makeText(
                _mActivity,
                getString(R.string.double_click_exit) + getString(R.string.app_name),
                Toast.LENGTH_SHORT
            )
                .show()
        }
        return true
    }

}
