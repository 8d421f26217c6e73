/*
 * The settings page opened from the profile: rows leading to the greeting setting, feedback, the
 * blacklist and account deletion. Binding FragmentSettingBinding (layout fragment_setting):
 * titlebar (LayoutWhiteTitleBinding), layoutSayHi, layoutFeedback, layoutBlacklist,
 * layoutDeleteAccount.
 */
package com.renbetor.app.delegates.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renbetor.app.R
import com.renbetor.app.databinding.FragmentSettingBinding
import com.renbetor.app.delegates.base.LeftDelegate

/**
 * Each row opens its page with start on the activity, so the page lands on the activity's fragment
 * stack and back returns here; this page keeps no state beyond its binding.
 */
class SettingFragment : LeftDelegate() {

    var _binding: FragmentSettingBinding? = null
    /**
     * Non-null only from setLayout until onDestroyView; a read outside that window throws
     * NullPointerException.
     */
    private val mBinding get() = _binding!!

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Nothing to do here: the clicks are set in onActivityCreated, once the binding exists.
     */
    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the old view tree while the fragment itself may stay on
        // the stack.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back goes through the activity's onBackPressed, so whatever the activity does on back
        // applies here too.
        mBinding.titlebar.ivBack.setOnClickListener { _mActivity.onBackPressed() }
        mBinding.titlebar.tvTitle.setText(R.string.setting_title)
        mBinding.layoutSayHi.setOnClickListener { _mActivity.start(SayHiSettingFragment()) }
        mBinding.layoutFeedback.setOnClickListener { _mActivity.start(FeedbackDelegate.newInstance()) }
        mBinding.layoutBlacklist.setOnClickListener { _mActivity.start(BlacklistDelegate.newInstance()) }
        mBinding.layoutDeleteAccount.setOnClickListener { _mActivity.start(DeleteAccountDelegate.newInstance()) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingFragment {
            return SettingFragment()
        }
    }
}
