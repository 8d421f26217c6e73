/*
 * Shows a profile's basic info (name, birthday, location, height, weight, job, income and
 * lifestyle answers) and, in edit mode, lets the user change it and save it to the server. A Basic
 * object and an edit flag arrive through fragment arguments built by newInstance, and initData
 * copies the Basic into the views. Each row opens a shared BottomSelectDialog with a type code,
 * and its callback writes both the label and the matching Basic field. saveData posts the Basic's
 * fields, and on success hands the updated Basic back as a RESULT_OK fragment result before
 * leaving the screen.
 */
package com.renbetor.app.delegates.mine

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.renbetor.app.R
import com.renbetor.app.bean.Basic
import com.renbetor.app.constant.UserProperty
import com.renbetor.app.databinding.FragmentMineEditBaseInfoBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.BottomSelectDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.SizeFilterWithTextAndLetter
import com.renbetor.app.utils.ValueToParam
import com.yy.common.net.RetrofitManager
import com.yy.common.net.bean.BaseEntity

class EditInfoByBasicFragment : LeftDelegate() {
    /**
     * Set in setLayout and cleared in onDestroyView; mBinding throws if it is read outside that
     * window, including from a network callback that returns after the view is gone.
     */
    var _binding: FragmentMineEditBaseInfoBinding? = null
    private val mBinding get() = _binding!!

    /**
     * The Basic being edited: the dialog callbacks change it in place, and saveData sends it and
     * returns this same instance.
     */
    private var basic: Basic? = null
    /**
     * Stays true when the fragment has no arguments, so a fragment built without newInstance opens
     * in edit mode.
     */
    private var edit = true
    /**
     * Built only when a context is available, and dropped in onDestroyView; it is created again
     * the next time onActivityCreated runs.
     */
    private var chooseDialog: BottomSelectDialog? = null

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMineEditBaseInfoBinding.inflate(inflater, container,false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData runs here, before the fallback below, so a null Basic in the arguments leaves
        // every field blank.
        if(arguments != null){
            basic = arguments?.getSerializable("basic") as Basic?
            edit = arguments?.getBoolean("edit")!!
            initData()
        }
        // Gives the dialog callbacks and saveData a non-null object to fill when nothing was
        // passed in.
        if(basic==null){
            basic=Basic()
        }
        context?.let {
            chooseDialog = BottomSelectDialog(it, object : BottomSelectDialog.OnBottomSelectListener {

                override fun onOptionsSelect(
                    type: Int,
                    options1: String,
                    options2: String
                ) {
                    // The type codes match the numbers passed to chooseDialog.show in the click
                    // listeners below; any code not listed here changes nothing.
                    when (type) {
                        UserProperty.TYPE.LOCATION -> {
                            // Two options show as "A-B", with country = A and address = B; an
                            // empty second option shows only A and sets address to "".
                            if (options2.length > 0) {
                                mBinding.tvBasicLocation.setText(options1 + "-" + options2)
                            } else {
                                mBinding.tvBasicLocation.setText(options1)
                            }
                            basic?.country = options1
                            basic?.address = options2

                        }

                        UserProperty.TYPE.HEIGHT -> {
                            mBinding.tvBasicHeight.setText(options1)
                            // Stores only the number, for example "170cm" becomes "170"; initData
                            // appends "cm" again when it displays the value.
                            basic?.height = options1.replace("cm","")
                        }

                        UserProperty.TYPE.INCOME -> {
                            mBinding.tvBasicIncome.setText(options1)
                            // Shows the picked text but stores the key from ValueToParam; initData
                            // turns the key back into text with getIncomeName.
                            basic?.income = ValueToParam.getIncomeKey(context,options1)
                        }

                        UserProperty.TYPE.PROFESSION -> {
                            // The joined "category-title" text is both shown and stored, so
                            // initData can show job as it is.
                            mBinding.tvBasicProfession.text = "$options1-$options2"
                            basic?.job = ("$options1-$options2")
                        }

                        UserProperty.TYPE.WEIGHT -> {
                            mBinding.tvBasicWeight.setText(options1)
                            basic?.weight = options1.replace("kg","")
                        }

                        UserProperty.TYPE.ABROAD -> {
                            mBinding.tvBasicAbroad.setText(options1)
                            basic?.household = options1
                        }
                        UserProperty.TYPE.MARITAL_STATUS -> {
                            mBinding.tvBasicMaritalStates.text = options1
                            basic?.marital = ValueToParam.setParmHunyins(context,options1)
                        }
                        UserProperty.TYPE.CHILDREN -> {
                            mBinding.tvBasicChild.text = options1
                            basic?.is_child = ValueToParam.setParmHave(context,options1)
                        }
                        UserProperty.TYPE.BELIEF -> {
                            mBinding.tvBasicBelief.setText(options1)
                            basic?.faith = ValueToParam.setParmXingyang(context,options1)
                        }
                        UserProperty.TYPE.SMOKE -> {
                            mBinding.tvBasicSmoke.setText(options1)
                            basic?.is_smoke = ValueToParam.setParmxiyan(context,options1)
                        }
                        UserProperty.TYPE.DRINK -> {
                            mBinding.tvBasicDrink.setText(options1)
                            basic?.is_drink = ValueToParam.setParmxiyan(context,options1)
                        }
                        UserProperty.TYPE.CONSTELLATION -> {
                            mBinding.tvBasicConstellation.setText(options1)
                            basic?.constell = options1
                        }

                        else -> {}
                    }

                }

                // The date string from the picker is shown and stored without any change.
                override fun onTimeSelect(date: String) {
                    mBinding.tvBasicBirthday.setText(date)
                    basic?.birthday = date
                }
            })
        }

        mBinding.titlebar.ivBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        mBinding.titlebar.tvTitle.setText(R.string.base_info)
        // When edit is false, none of the listeners below are set and the save button stays
        // hidden, so the screen only displays data.
        if (edit) {
            mBinding.etBasicName.isEnabled = true
            mBinding.etBasicName.filters = arrayOf(SizeFilterWithTextAndLetter(8))
            mBinding.etBasicName.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
                // Cuts anything over 8 characters back to the first 8; the setText call fires this
                // watcher again, but by then the length is 8, so it stops there.
                override fun afterTextChanged(s: Editable) {
                    val text = mBinding.etBasicName.text.toString()
                    if (s.length > 8) {
                        mBinding.etBasicName.setText(text.subSequence(0, 8))
                    }
                }
            })

            mBinding.titlebar.layoutRight.visibility = View.VISIBLE
            mBinding.titlebar.tvRight1.setText(R.string.save)
            mBinding.titlebar.tvRight1.setOnClickListener {
                // Any exception thrown by saveData is caught and discarded here, so the tap leaves
                // the screen as it is.
                try {
                    saveData()
                } catch (e: Exception) {
                }
            }

            // Tapping anywhere on the nickname row moves focus to the name field and opens the
            // keyboard.
            mBinding.layoutBasicNickname.setOnClickListener {
                mBinding.etBasicName.requestFocus()
                showSoftInput(mBinding.etBasicName)
            }

            mBinding.layoutBasicBirthday.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.BIRTHDAY)
            }

            mBinding.layoutBasicHeight.setOnClickListener {
                // Closes a keyboard the name field may have opened before the picker appears.
                hideSoftKeyboard()
                // Passes basic.sex to the height picker, so sex must be a non-null numeric string
                // or this tap throws.
                chooseDialog?.show(UserProperty.TYPE.HEIGHT,basic?.sex!!.toInt())
            }

            mBinding.layoutBasicWeight.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.WEIGHT)
            }

            mBinding.layoutBasicConstellation.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.CONSTELLATION)
            }

            mBinding.layoutBasicLocation.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.LOCATION)
            }

            mBinding.layoutBasicIncome.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.INCOME)
            }

            mBinding.layoutBasicAbroad.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.ABROAD)
            }

            mBinding.layoutBasicProfession.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.PROFESSION)
            }

            mBinding.layoutBasicMaritalStates.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.MARITAL_STATUS)
            }

            mBinding.layoutBasicChild.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.CHILDREN)
            }

            mBinding.layoutBasicBelief.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.BELIEF)
            }

            mBinding.layoutBasicSmoke.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.SMOKE)
            }

            mBinding.layoutBasicDrink.setOnClickListener {
                hideSoftKeyboard()
                chooseDialog?.show(UserProperty.TYPE.DRINK)
            }
        }

    }
    private fun checkInput(value: EditText, s: CharSequence, maxLen:Int) {
        var counterByte = 0 // 计算字符数量
        var counterLen = 0 // 计数
        while (counterByte <= maxLen && counterLen<s.length) {

            if (s[counterLen].code < 0x80) {
                // 英文
                counterByte++
            } else {
                // 中文
                counterByte += 2
            }

            counterLen++

        }
        if (counterByte > maxLen) {
            // 删除
            val data= s.subSequence(0, counterLen - 1)
            value.setText(data)
            value.setSelection(data.length)
        }
    }

    /**
     * In read-only mode it removes the compound drawables from every row; in both modes it then
     * fills each view whose Basic value is set.
     */
    private fun initData() {
        if(!edit) {
            mBinding.etBasicName.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicBirthday.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicLocation.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicIncome.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicHeight.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicProfession.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicWeight.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicConstellation.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicAbroad.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicMaritalStates.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicChild.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicBelief.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicSmoke.setCompoundDrawables(null, null, null, null)
            mBinding.tvBasicDrink.setCompoundDrawables(null, null, null, null)
        }
        basic?.apply {
                if (!TextUtils.isEmpty(username)) {
                    mBinding.etBasicName.setText(username)
                }
                if(!TextUtils.isEmpty(birthday)){
                    mBinding.tvBasicBirthday.setText(birthday)
                }
                if(!TextUtils.isEmpty(country)) {
                    // The placeholder address values "不限" and "Unlimited" count as unset; in that
                    // case the country is shown. Unlike the dialog, which shows "country-address",
                    // only the address appears here.
                    if (!TextUtils.isEmpty(address) && address != "不限" && address !="Unlimited") {
                        mBinding.tvBasicLocation.setText(address)
                    } else {
                        mBinding.tvBasicLocation.setText(country)
                    }
                }
                if(!TextUtils.isEmpty(income)){
                    mBinding.tvBasicIncome.setText(ValueToParam.getIncomeName(context,income))
                }
                if(!TextUtils.isEmpty(height)){
                    // Adds the units back to the bare numbers stored by the dialog branches for
                    // height and weight.
                    mBinding.tvBasicHeight.setText(height + "cm")
                }
                if(!TextUtils.isEmpty(job)){
                    mBinding.tvBasicProfession.setText(job)
                }
                if(!TextUtils.isEmpty(weight)){
                    mBinding.tvBasicWeight.setText(weight + "kg")
                }
                if(!TextUtils.isEmpty(constell)){
                    mBinding.tvBasicConstellation.setText(ValueToParam.setConstellation(context,constell))
                }
                if(!TextUtils.isEmpty(household)){
                    mBinding.tvBasicAbroad.setText(household)
                }

                // For these coded fields "0" means unset and the view keeps its default; a null
                // code is not equal to "0", so it is still passed to ValueToParam.
                if(!TextUtils.equals(marital,"0")) {
                    mBinding.tvBasicMaritalStates.setText(ValueToParam.setHunyins(context, marital))
                }

                if(!TextUtils.equals(is_child,"0")) {
                    mBinding.tvBasicChild.setText(ValueToParam.setHave(context, is_child))
                }

                if(!TextUtils.equals(faith,"0")) {
                    mBinding.tvBasicBelief.setText(ValueToParam.setXingyang(context, faith))
                }

                if(!TextUtils.equals(is_smoke,"0")) {
                    mBinding.tvBasicSmoke.setText(ValueToParam.setXiyan(context, is_smoke))
                }

                if(!TextUtils.equals(is_drink,"0")) {
                    mBinding.tvBasicDrink.setText(ValueToParam.setXiyan(context, is_drink))
                }
        }
    }

    private fun saveData() {
        // An empty nickname shows a hint toast and returns before any request is made.
        val name = if (mBinding.etBasicName.text == null || mBinding.etBasicName.text!!.isEmpty()) {
            toast(R.string.input_nikename_hint)
            return
        } else {
            mBinding.etBasicName.text.toString()
        }
        basic?.apply {
            // Null or empty text fields are sent as ""; height, weight, marital, faith, is_smoke,
            // is_drink and is_child are sent exactly as they are.
            val sBirthday=if(!(TextUtils.isEmpty(birthday))) birthday else ""
            val sConstellation=if(!(TextUtils.isEmpty(constell))) constell else ""
            val sIncome=if(!(TextUtils.isEmpty(income))) income else ""
            val sCountry=if(!(TextUtils.isEmpty(country))) country else ""
            val sAddress=if(!(TextUtils.isEmpty(address))) address else ""
            val sHousehold=if(!(TextUtils.isEmpty(household))) household else ""
            val sJob=if(!(TextUtils.isEmpty(job))) job else ""
           // RetrofitManager runs the call with this fragment passed in, and NetCallBack handles
           // the reply.
           RetrofitManager.request(RetrofitManager.getService(ApiServer::class.java)
               .userRegisterEdit1(
                    name, sBirthday, height, weight, sConstellation, sIncome, sCountry, sAddress,
                    sHousehold, marital, sJob, faith, is_smoke, is_drink, is_child,
                ),
                this@EditInfoByBasicFragment,
                object : NetCallBack<BaseEntity>() {
                    // Returns the same Basic, changed by the dialog callbacks and given the saved
                    // nickname, to the fragment that opened this one, then pops back to it.
                    override fun onSuccess(data: BaseEntity) {
                        super.onSuccess(data)
                        basic?.username = name
                        var bundle = Bundle()
                        bundle.putSerializable("basic", basic)
                        setFragmentResult(Activity.RESULT_OK, bundle)
                        _mActivity.onBackPressed()
                    }

                    // Shows the server's message text only when there is one.
                    override fun onSuccessStr(msg: String?) {
                        if (!msg.isNullOrEmpty()) toast(msg)
                    }

                    // Gives NetCallBack the host activity to use for its loading display.
                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }
                })
        }

    }
    /**
     * Puts basic (which may be null) and edit into the arguments that onActivityCreated reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(basic: Basic?, edit: Boolean): EditInfoByBasicFragment {
            val fra = EditInfoByBasicFragment()
            val bundle = Bundle()
            bundle.putSerializable("basic", basic)
            bundle.putBoolean("edit", edit)
            fra.arguments = bundle
            return fra
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, mBinding throws until setLayout inflates a new binding.
        _binding=null
        chooseDialog=null
    }
}
