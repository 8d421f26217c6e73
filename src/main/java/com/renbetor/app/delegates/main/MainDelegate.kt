/*
 * The signed-in main screen: five bottom tabs (home, heartbeat, find, popularity, messages) loaded
 * together as child fragments, the radio group showing one and hiding the one shown before. The
 * recommended list preloaded by the launcher is handed on to the home tab. The badge on the
 * message tab shows the chat unread count and follows incoming messages; the chat session starts
 * when the screen is shown and the client is not connected.
 */
package com.renbetor.app.delegates.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.renbetor.app.R
import com.renbetor.app.bean.RecommendLists
import com.renbetor.app.databinding.FragmentMainBinding
import com.renbetor.app.delegates.base.LeftDelegate
import me.yokeyword.fragmentation.ISupportFragment

class MainDelegate : LeftDelegate() {

    var _binding: FragmentMainBinding? = null
    private val mBinding get() = _binding!!

    /**
     * In the order of the radio buttons in tabIds.
     */
    private val tabs: Array<ISupportFragment> by lazy {
        arrayOf(
            HomeFragment.newInstance(arguments?.getSerializable("result") as RecommendLists?),
            HeartbeatFragment(),
            FindFragment(),
            PopularityFragment.newInstance(false),
            MessageFragment()
        )
    }
    private val tabIds = intArrayOf(R.id.rb_home, R.id.rb_recommend, R.id.rb_search, R.id.rb_selection, R.id.rb_message)
    private var current = 0

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (findChildFragment(HomeFragment::class.java) == null) {
            loadMultipleRootFragment(R.id.home_frameLayout, current, *tabs)
        }
        mBinding.rgMainBottom.check(tabIds[current])
        mBinding.rgMainBottom.setOnCheckedChangeListener { _, checkedId ->
            val index = tabIds.indexOf(checkedId)
            if (index >= 0 && index != current) {
                showHideFragment(tabs[index], tabs[current])
                current = index
            }
        }
        updateUnreadLabel()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!EMClient.getInstance().isConnected) {
            ezlogin()
        }
        updateUnreadLabel()
    }

    /**
     * Shows the number of unread chat messages on the message tab, hidden at zero.
     */
    fun updateUnreadLabel() {
        _binding?.run {
            val count = EMClient.getInstance().chatManager().unreadMessageCount
            unreadMsgNumber.text = count.toString()
            unreadMsgNumber.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        }
    }

    private val messageListener = object : EMMessageListener {
        override fun onMessageReceived(messages: List<EMMessage>) {
            _mActivity.runOnUiThread { updateUnreadLabel() }
        }

        override fun onCmdMessageReceived(messages: List<EMMessage>) {
        }

        override fun onMessageRead(messages: List<EMMessage>) {
        }

        override fun onMessageDelivered(messages: List<EMMessage>) {
        }

        override fun onMessageRecalled(messages: List<EMMessage>) {
        }

        override fun onMessageChanged(message: EMMessage, change: Any) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
        _binding = null
    }

    companion object {
        /**
         * result is the first page of recommendations, or null to let the home tab load it.
         */
        @JvmStatic
        fun newInstance(result: RecommendLists?): MainDelegate {
            val fragment = MainDelegate()
            fragment.arguments = Bundle().apply { putSerializable("result", result) }
            return fragment
        }
    }
}
