/*
 * Shows and edits one user's spouse standards (age, height, weight, location, income, education,
 * marital status and more) held in a single Selection. onActivityCreated reads the Selection and
 * an edit flag from the arguments, fills the rows through initData, then, in edit mode, wires each
 * row to a BottomSelectDialog opened with a numeric type code. The dialog callback switches on
 * that same code to update both the row text and the matching Selection field. Saving sends the
 * Selection's fields through ApiServer.mateEdit and, on success, hands the Selection back as a
 * fragment result before closing.
 */
package com.renbetor.app.delegates.mine

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renbetor.app.R
import com.renbetor.app.bean.Selection
import com.renbetor.app.constant.UserProperty
import com.renbetor.app.databinding.FragmentMineEditSpouseInfoBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.dialog.BottomSelectDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.ValueToParam
import com.yy.common.net.RetrofitManager
import com.yy.common.net.bean.BaseEntity
import kotlin.jvm.JvmStatic

/**
 * 编辑配偶标准
 */
class EditInfoBySpouseFragment : LeftDelegate() {
    /**
     * Holds the view binding from setLayout until onDestroyView; mBinding throws outside that
     * window.
     */
    var _binding: FragmentMineEditSpouseInfoBinding? = null
    private val mBinding get() = _binding!!

    /**
     * Single source of both the screen's values and the request body; the dialog callback mutates
     * it in place, and it is returned to the caller after a successful save.
     */
    private var selection: Selection? = null
    private var chooseDialog: BottomSelectDialog? = null
    /**
     * Defaults to true, so with no arguments the screen is editable; when false, no save button or
     * row listeners are set and the row drawables are removed.
     */
    private var edit = true

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = FragmentMineEditSpouseInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }

    /**
     * Left empty because the binding is inflated in setLayout and all setup waits for
     * onActivityCreated, where the arguments are read.
     */
    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without arguments initData is skipped, so rows keep their layout text and a blank
        // Selection is created below.
        if (arguments != null) {
            arguments?.getSerializable("selection")?.let { selection = it as Selection }
            // Bundle.getBoolean yields false when the key is absent, so a bundle lacking "edit"
            // opens read-only.
            arguments?.let { edit = it.getBoolean("edit") }
            initData()
        }
        // Guarantees a non-null Selection for the dialog callback's !! accesses and for
        // saveSpouse.
        if (selection == null) {
            selection = Selection()
        }

        // The dialog is only built while a context is attached; the type code each row passes to
        // show must match a case in the when below, or the pick is ignored.
        context?.let {
            chooseDialog =
                BottomSelectDialog(it, object : BottomSelectDialog.OnBottomSelectListener {
                    override fun onOptionsSelect(type: Int, options1: String, options2: String) {
                        when (type) {
                            // Location joins both levels, e.g. "A" and "B" become "A-B"; if the
                            // second level is empty or the "unlimited" string, only the first
                            // level is kept.
                            UserProperty.TYPE.LOCATION_UNLIMITED -> if (!TextUtils.isEmpty(options2) && options2 != getString(R.string.unlimited)) {
                                mBinding.tvSpouseLocation.text = "$options1-$options2"
                                selection!!.household = "$options1-$options2"
                            } else {
                                mBinding.tvSpouseLocation.text = "$options1"
                                selection!!.household = options1
                            }
                            UserProperty.TYPE.INCOME -> {
                                mBinding.tvSpouseIncome.text = options1
                                // Income is stored as a key from getIncomeKey while the row shows
                                // the picked name; initData turns the key back with getIncomeName.
                                selection!!.income = ValueToParam.getIncomeKey(context, options1)
                            }
                            UserProperty.TYPE.AGE -> {
                                mBinding.tvSpouseAge.text = "$options1-$options2"
                                selection!!.age = "$options1-$options2"
                            }

                            UserProperty.TYPE.HEIGHT_RANGE -> {
                                // The row keeps the unit only once: "160cm" and "175cm" display as
                                // "160-175cm" while hight stores "160-175"; initData later appends
                                // "cm" to that stored form.
                                mBinding.tvSpouseHeight.text =
                                    options1.replace("cm", "") + "-" + options2
                                selection!!.hight =
                                    options1.replace("cm", "") + "-" + options2.replace("cm", "")
                            }
                            UserProperty.TYPE.WEIGHT_RANGE -> {
                                // Same pattern as height: "50kg" and "60kg" show "50-60kg" and
                                // store "50-60".
                                mBinding.tvSpouseWeight.text =
                                    options1.replace("kg", "") + "-" + options2
                                selection!!.weight =
                                    options1.replace("kg", "") + "-" + options2.replace("kg", "")
                            }
                            UserProperty.TYPE.EDUCATION -> {
                                mBinding.tvSpouseEducation.text = options1
                                // Education, marital status, marry time, children, belief, smoking
                                // and drinking all store a code converted from the picked label by
                                // ValueToParam, not the label itself.
                                selection!!.education =
                                    ValueToParam.setParmXueli(context, options1).toString()
                            }
                            UserProperty.TYPE.MARITAL_STATUS -> {
                                mBinding.tvSpouseMaritalStatus.text = options1
                                selection!!.marital =
                                    ValueToParam.setParmHunyins(context, options1)
                            }
                            UserProperty.TYPE.MARRY_TIME -> {
                                mBinding.tvSpouseMarryTime.text = options1
                                selection!!.marry_time =
                                    ValueToParam.setParmjihunshijian(context, options1)
                            }
                            UserProperty.TYPE.CHILDREN -> {
                                mBinding.tvSpouseChild.text = options1
                                selection!!.is_child =
                                    ValueToParam.setParmHave(context, options1)
                            }
                            UserProperty.TYPE.BELIEF -> {
                                mBinding.tvSpouseBelief.text = options1
                                selection!!.faith =
                                    ValueToParam.setParmXingyang(context, options1)
                            }
                            UserProperty.TYPE.SMOKE -> {
                                mBinding.tvSpouseSmoke.text = options1
                                selection!!.is_smoke =
                                    ValueToParam.setParmxiyan(context, options1)
                            }
                            UserProperty.TYPE.DRINK -> {
                                mBinding.tvSpouseDrink.text = options1
                                selection!!.is_drink =
                                    ValueToParam.setParmxiyan(context, options1)
                            }
                        }
                    }

                    override fun onTimeSelect(date: String) {}
                })
        }

        // Title bar setup runs in both modes; only the save action and row pickers below depend on
        // edit.
        mBinding.titlebar.ivBack.setOnClickListener { v: View? -> _mActivity.onBackPressed() }
        mBinding.titlebar.tvTitle.setText(R.string.spouse_standards)
        // Every row hides the soft keyboard before opening the dialog so the picker is not
        // covered.
        if (edit) {
            mBinding.titlebar.layoutRight.visibility = View.VISIBLE
            mBinding.titlebar.tvRight1.setText(R.string.save)
            mBinding.titlebar.tvRight1.setOnClickListener { v: View? ->
                try {
                    saveSpouse()
                } catch (e: Exception) {
                }
            }
            mBinding.layoutSpouseAge.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.AGE)
            }
            mBinding.layoutSpouseHeight.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.HEIGHT_RANGE)
            }
            mBinding.layoutSpouseWeight.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.WEIGHT_RANGE)
            }
            mBinding.layoutSpouseLocation.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.LOCATION_UNLIMITED)
            }
            mBinding.layoutSpouseIncome.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.INCOME)
            }
            mBinding.layoutSpouseEducation.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.EDUCATION)
            }
            mBinding.layoutSpouseMaritalStatus.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.MARITAL_STATUS)
            }
            mBinding.layoutSpouseMarryTime.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.MARRY_TIME)
            }
            mBinding.layoutSpouseChild.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.CHILDREN)
            }
            mBinding.layoutSpouseBelief.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.BELIEF)
            }
            mBinding.layoutSpouseSmoke.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.SMOKE)
            }
            mBinding.layoutSpouseDrink.setOnClickListener { view: View? ->
                hideSoftKeyboard()
                chooseDialog!!.show(UserProperty.TYPE.DRINK)
            }
        }
    }


    /**
     * Prepares the rows from the incoming Selection; it runs only when arguments exist and after
     * the binding is inflated.
     */
    private fun initData() {
        if (!edit) {
            // In read-only mode the compound drawables are cleared so rows no longer show a picker
            // indicator.
            mBinding.tvSpouseLocation.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseIncome.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseAge.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseHeight.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseWeight.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseEducation.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseMarryTime.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseMaritalStatus.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseChild.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseBelief.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseSmoke.setCompoundDrawables(null, null, null, null)
            mBinding.tvSpouseDrink.setCompoundDrawables(null, null, null, null)
        }
        selection?.apply {
            // Text fields are written only when non-empty, leaving the layout's default text
            // otherwise.
            if (!TextUtils.isEmpty(household)) {
                mBinding.tvSpouseLocation.text = household
            }
            if (!TextUtils.isEmpty(income)) {
                mBinding.tvSpouseIncome.text = ValueToParam.getIncomeName(context, income)
            }
            if (!TextUtils.isEmpty(age)) {
                // The stored range gets a unit suffix for display, e.g. "25-30" becomes
                // "25-30years".
                mBinding.tvSpouseAge.text = age + "years"
            }
            if (!TextUtils.isEmpty(hight)) {
                mBinding.tvSpouseHeight.text = hight + "cm"
            }
            if (!TextUtils.isEmpty(weight)) {
                mBinding.tvSpouseWeight.text = weight + "kg"
            }
            if (!TextUtils.isEmpty(education)) {
                mBinding.tvSpouseEducation.text = ValueToParam.setXueli(context, education)
            }
            // Marry time and marital status are always converted and written, with no emptiness
            // check.
            mBinding.tvSpouseMarryTime.text = ValueToParam.setJehunshijian(context, marry_time)

            mBinding.tvSpouseMaritalStatus.text = ValueToParam.setHunyins(context, marital)
            // Children, belief, smoking and drinking skip the update when their code is "0",
            // keeping the layout's default text.
            if (!TextUtils.equals(is_child, "0")) {
                mBinding.tvSpouseChild.text = ValueToParam.setHave(context, is_child)
            }
            if (!TextUtils.equals(faith, "0")) {
                mBinding.tvSpouseBelief.text = ValueToParam.setXingyang(context, faith)
            }
            if (!TextUtils.equals(is_smoke, "0")) {
                mBinding.tvSpouseSmoke.text = ValueToParam.setXiyan(context, is_smoke)
            }
            if (!TextUtils.equals(is_drink, "0")) {
                mBinding.tvSpouseDrink.text = ValueToParam.setXiyan(context, is_drink)
            }
        }
    }

    /**
     * 保存配偶标准
     */
    private fun saveSpouse() {

        // selection was made non-null in onActivityCreated, so the block runs whenever the save
        // button can be tapped.
        selection?.run {
            // These locals shadow the Selection properties so that null or empty values for these
            // six are sent as ""; the other six fields go out exactly as stored.
            val age = if (!TextUtils.isEmpty(age)) age else ""
            val hight = if (!TextUtils.isEmpty(hight)) hight else ""
            val weight = if (!TextUtils.isEmpty(weight)) weight else ""
            val household = if (!TextUtils.isEmpty(household)) household else ""
            val income = if (!TextUtils.isEmpty(income)) income else ""
            val education = if (!TextUtils.isEmpty(education)) education else ""
            // The request is issued with this fragment and a NetCallBack whose overrides below
            // handle success, the server message and the loading activity.
            RetrofitManager
                .request(
                    RetrofitManager.getService(ApiServer::class.java)
                        .mateEdit(
                            age,
                            hight,
                            weight,
                            household,
                            income,
                            education,
                            marital,
                            faith,
                            is_smoke,
                            is_drink,
                            is_child,
                            marry_time
                        ), this@EditInfoBySpouseFragment, object : NetCallBack<BaseEntity>() {
                        // Returns the same, already mutated Selection to the fragment that started
                        // this one with RESULT_OK, then closes this screen.
                        override fun onSuccess(data: BaseEntity?) {
                            super.onSuccess(data)
                            val bundle = Bundle()
                            bundle.putSerializable("selection", selection)
                            setFragmentResult(Activity.RESULT_OK, bundle)
                            _mActivity.onBackPressed()
                        }

                        // A non-empty server message is shown as a toast; an empty one is dropped.
                        override fun onSuccessStr(msg: String?) {
                            if (!TextUtils.isEmpty(msg)) {
                                toast(msg)
                            }
                        }

                        override fun loadingActivity(): Activity? {
                            return _mActivity
                        }
                    }
                )
        }

    }

    /**
     * Dropping the dialog and binding here means no view-bound object outlives the view; any later
     * mBinding access would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        chooseDialog = null
        _binding = null
    }

    /**
     * Packs the two arguments under the keys "selection" and "edit" that onActivityCreated reads;
     * a null selection is stored as null and replaced by a fresh Selection there.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            selection: Selection?,
            edit: Boolean
        ): EditInfoBySpouseFragment {
            val fragment = EditInfoBySpouseFragment()
            val bundle = Bundle()
            bundle.putSerializable("selection", selection)
            bundle.putBoolean("edit", edit)
            fragment.arguments = bundle
            return fragment
        }
    }
}
