/*
 * Lets the user edit their profile introduction and send it to the server. newInstance stores a
 * Basic in the arguments, and onViewCreated reads it back to prefill the text box. onViewCreated
 * also wires the back button, a live length counter and the commit button. On commit the trimmed
 * text is posted through RetrofitManager. Only on success is the Basic's description updated,
 * returned to the previous fragment as a RESULT_OK bundle under the same key, and this fragment
 * popped; the view binding exists only between setLayout and onDestroyView.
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
import com.renbetor.app.R
import com.renbetor.app.bean.Basic
import com.renbetor.app.databinding.FragmentMineIntroduceBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager
import kotlin.jvm.JvmStatic
import me.yokeyword.fragmentation.ISupportFragment

class EditIntroduceFragment : LeftDelegate() {
    /**
     * Set in setLayout and cleared in onDestroyView so the fragment keeps no reference to
     * destroyed views; mBinding throws if it is read outside that window.
     */
    var _binding: FragmentMineIntroduceBinding? = null
    private val mBinding: FragmentMineIntroduceBinding
        get() = _binding!!

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        FragmentMineIntroduceBinding.inflate(inflater, container, false).apply {
            _binding = this
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titlebar.ivBack.setOnClickListener { _mActivity.onBackPressed() }
        mBinding.titlebar.tvTitle.setText(R.string.introduce_title)
        if (arguments != null) {
            // The stored Basic is optional: when it is null the box starts empty, and the result
            // bundle later carries null under the same key.
            arguments?.getSerializable(ARG_BASIC).let {
                if (it != null) {
                    basic = it as Basic?
                    if (!TextUtils.isEmpty(basic!!.description) && mBinding.etIntroduce != null) {
                        mBinding.etIntroduce.setText(basic!!.description)
                        mBinding.tvNum.text = "${basic!!.description.length}/300"
                    }
                }
            }
        }
        mBinding.btnCommit.setOnClickListener {
            // An empty box shows the tip toast and returns before any request is built, so nothing
            // is sent.
            if (mBinding.etIntroduce.text == null || mBinding.etIntroduce.text?.length == 0) {
                toast(R.string.introduce_tip)
                return@setOnClickListener
            }
            //设置简介
            hideSoftKeyboard()
            // The call is bound to this fragment as its lifecycle owner, and the trimmed text is
            // both what the server receives and what is later copied into basic.
            RetrofitManager.request(
                RetrofitManager.getService(
                    ApiServer::class.java
                ).description(
                    mBinding.etIntroduce.text.toString().trim(),
                    2
                ), this, object : NetCallBack<String?>() {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        if (basic != null) {
                            basic!!.description = mBinding.etIntroduce.text.toString().trim()
                        }
                        // Hands the edited Basic back under the key it arrived with, so the caller
                        // reads it the way newInstance stored it, then closes this page.
                        val bundle = Bundle()
                        bundle.putSerializable(ARG_BASIC, basic)
                        setFragmentResult(ISupportFragment.RESULT_OK, bundle)
                        pop()
                    }

                    // Shows the server's message text as a toast only when it is non-empty.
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
        mBinding.etIntroduce.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    temp = s
                }
            }

            // Refreshes the counter after every edit, so 12 typed characters show 12/300.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mBinding.tvNum.text = "${s.length}/300"
                }
            }
        })
    }

    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0
    private var temp: CharSequence = ""

    private var basic: Basic? = null
    companion object {
        private const val ARG_BASIC = "basic"
        @JvmStatic
        fun newInstance(basic: Basic?): EditIntroduceFragment {
            val fragment = EditIntroduceFragment()
            val args = Bundle()
            args.putSerializable(ARG_BASIC, basic)
            fragment.arguments = args
            return fragment
        }
    }
}
