/*
 * Builds a search request from a keyword, age and height ranges and member-only filters, then
 * opens the results page with it. A single SearchRequest is created in onActivityCreated and
 * changed in place by the range bars, the dialog callback and the commit button, while the reset
 * button replaces it with a new one. The filter rows are wired in handlerVipFunction, which runs
 * each time the page becomes visible and re-reads membership, so the VIP button and row behaviour
 * follow the current account. Each row opens BottomSelectDialog with a type code, and
 * onOptionsSelect routes the chosen text back to the label and request field for that code.
 */
package com.renbetor.app.delegates.search

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hyphenate.easeui.R
import com.renbetor.app.AccountManager
import com.renbetor.app.bean.SearchRequest
import com.renbetor.app.databinding.FragmentSearchBinding
import com.renbetor.app.delegates.auth.AuthPaymentFragment
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.member.VipFragment
import com.renbetor.app.dialog.BottomSelectDialog
import com.renbetor.app.utils.ValueToParam
import com.renbetor.love.common.seekbar.OnRangeChangedListener
import com.renbetor.love.common.seekbar.RangeSeekBar
import kotlin.jvm.JvmStatic

class SearchFragment : LeftDelegate(), BottomSelectDialog.OnBottomSelectListener {
    private var chooseDialog: BottomSelectDialog? = null
    /**
     * Created in onActivityCreated and replaced on reset; whichever instance is current when
     * commit is tapped is the one handed to the results page.
     */
    private lateinit var request: SearchRequest

    var _binding: FragmentSearchBinding? = null
    private val mBinding: FragmentSearchBinding
        get() = _binding!!


    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        FragmentSearchBinding.inflate(inflater, container, false).apply {
            _binding = this
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        request = SearchRequest()
        val context = context
        if (context != null) {
            // The dialog reports selections back through this fragment's onOptionsSelect; without
            // a context it stays null and tapping a row shows nothing.
            chooseDialog = BottomSelectDialog(
                context,
                this
            )
        }
        mBinding?.titlebar?.ivBack?.setOnClickListener { _mActivity.onBackPressed() }
        mBinding?.titlebar?.tvTitle?.setText(R.string.search)
        mBinding?.tvCommit?.setOnClickListener {
            // The keyword box text is stored as uid, and an empty box gives an empty string rather
            // than null.
            request?.uid = mBinding?.etKeyword?.text.toString()
            _mActivity.start(SearchResultFragment.newInstance(request!!))
        }
        mBinding?.rsbAge?.setOnRangeChangedListener(object : OnRangeChangedListener {


            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Range values are floats cut down to whole numbers, so 20.7 and 80.2 give the
                // label 20-80 plus the age unit and the request value 20-80.
                mBinding?.tvAge?.setText(
                    "${leftValue.toInt()}-${rightValue.toInt()}" + getString(
                        com.renbetor.app.R.string.age_unit
                    )
                )
                request?.age = "${leftValue.toInt()}-${rightValue.toInt()}"
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }
        })
        mBinding?.rsbHeight?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Height follows the same pattern: the label gets a cm suffix, while the request
                // gets only the min-max text.
                mBinding?.tvHeight?.setText("${leftValue.toInt()}-${rightValue.toInt()}cm")
                request?.height = "${leftValue.toInt()}-${rightValue.toInt()}"
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })
        // Clears the keyword and labels, restores the default ranges and starts a fresh
        // SearchRequest so no earlier filter carries over into the next search.
        mBinding?.tvReset?.setOnClickListener {
            mBinding?.etKeyword?.setText("")
            initRangeProgress(80f, 200f)
            mBinding?.tvLocation?.text = ""
            mBinding?.tvIdentityStatus?.text = ""
            mBinding?.tvVideoStatus?.text = ""
            mBinding?.tvEducationStatus?.text = ""
            mBinding?.tvIncome?.text = ""
            request = SearchRequest()
        }
        initRangeProgress(80f, 200f)
    }

    /**
     * Sets the upper ends of the age and height bars, with the lower ends fixed at 20 and 150;
     * initRangeProgress(80f, 200f) therefore gives age 20–80 and height 150–200.
     */
    private fun initRangeProgress(ageMax: Float, heightMax: Float) {
        mBinding?.rsbAge?.setProgress(20f, ageMax)
        mBinding?.rsbHeight?.setProgress(150f, heightMax)
    }

    private fun handlerVipFunction(context: Context) {


        // The VIP button shows for any is_member value other than 2, and each filter row below
        // opens its dialog only when is_member is 2, otherwise going to openPayment.
        if (AccountManager.getInstance().userInfo.is_member != 2) {
            mBinding?.btnVip?.visibility = View.VISIBLE
        } else {
            mBinding?.btnVip?.visibility = View.GONE
        }
        mBinding?.btnVip?.setOnClickListener { openPayment() }
        mBinding?.layoutLocation?.setOnClickListener {
            hideSoftKeyboard()
            if (AccountManager.getInstance().userInfo.is_member == 2) {
                chooseDialog?.show(22)
            } else {
                openPayment()
            }
        }
        mBinding?.layoutIdentityStatus?.setOnClickListener {
            hideSoftKeyboard()
            if (AccountManager.getInstance().userInfo.is_member == 2) {
                chooseDialog?.show(19)
            } else {
                openPayment()
            }
        }
        mBinding?.layoutVideoStatus?.setOnClickListener {
            hideSoftKeyboard()
            if (AccountManager.getInstance().userInfo.is_member == 2) {
                chooseDialog?.show(23)
            } else {
                openPayment()
            }
        }
        mBinding?.layoutEducationStatus?.setOnClickListener {
            hideSoftKeyboard()
            if (AccountManager.getInstance().userInfo.is_member == 2) {
                chooseDialog?.show(20)
            } else {
                openPayment()
            }
        }
        mBinding?.layoutIncome?.setOnClickListener {
            hideSoftKeyboard()
            if (AccountManager.getInstance().userInfo.is_member == 2) {
                chooseDialog?.show(3)
            } else {
                openPayment()
            }
        }
    }


    /**
     * Picks the payment page by is_member: 1 opens VipFragment, 0 opens AuthPaymentFragment, and
     * any other value opens nothing.
     */
    private fun openPayment() {
        if (context != null) {
            if (AccountManager.getInstance().userInfo.is_member == 1) {
                _mActivity.start(VipFragment.newInstance())
            } else if (AccountManager.getInstance().userInfo.is_member == 0) {
                _mActivity.start(AuthPaymentFragment.newInstance(null))
            }
        }
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }


    /**
     * Rewiring on every visit rather than once lets a membership change made on the payment pages
     * take effect when the user returns here.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
        if (context != null) {
            handlerVipFunction(context!!)
        }
    }

    override fun onTimeSelect(date: String) {}
    /**
     * Returns early once the fragment is detached, because the branches below touch the binding
     * and string resources.
     */
    override fun onOptionsSelect(type: Int, options1: String, options2: String) {
        if (isDetached) {
            return
        }
        when (type) {
            19 -> {
                mBinding?.tvIdentityStatus?.setText(options1)
                request?.identity = ValueToParam.setParamsRenzhen(context, options1)
            }
            // A second value that is empty or equals the unlimited text means only the first level
            // applies: A with B shows A-B and sets address to B, while A with the unlimited text
            // shows A and clears address.
            22 -> if (!TextUtils.isEmpty(options2) && options2 != getString(
                    com.renbetor.app.R.string.unlimited
                )
            ) {
                mBinding?.tvLocation?.setText("$options1-$options2")
                request?.country = options1
                request?.address = options2
            } else {
                mBinding?.tvLocation?.setText(options1)
                request?.country = options1
                request?.address = ""
            }
            3 -> {
                mBinding?.tvIncome?.setText(options1)
                request?.income = ValueToParam.getIncomeKey(context, options1)
            }
            23 -> {
                mBinding?.tvVideoStatus?.setText(options1)
                request?.video = ValueToParam.setParamsRenzhen(context, options1)
            }
            // The search request has no education field, so only the row shows the choice.
            20 -> mBinding?.tvEducationStatus?.setText(options1)

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }
}
