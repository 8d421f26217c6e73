/*
 * The signed-in main screen: five bottom tabs (home, heartbeat, find, popularity, messages) loaded
 * together as child fragments, the radio group showing one and hiding the one shown before. The
 * recommended list preloaded by the launcher is handed on to the home tab. The badge on the
 * message tab shows the chat unread count and follows incoming messages; the chat session starts
 * when the screen is shown and the client is not connected. Members to greet (hi/hello-lists) are
 * offered in the welcome greeting dialog, with the greeting the user picked in SayHiSettingFragment
 * or else the first of the server's templates.
 */
package com.renbetor.app.delegates.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.renbetor.app.R
import com.renbetor.app.bean.HiLists
import com.renbetor.app.bean.RecommendLists
import com.renbetor.app.bean.SayHiListBean
import com.renbetor.app.bean.event.RefreshSayHiTempEvent
import com.renbetor.app.databinding.FragmentMainBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.setting.SayHiSettingFragment
import com.renbetor.app.dialog.ISayHiListener
import com.renbetor.app.dialog.SayHiDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.yy.common.net.RetrofitManager
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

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

    /**
     * The members the welcome dialog offers, kept while the user is in the greeting settings and
     * cleared once the dialog is closed or sent.
     */
    private var hiLists: HiLists? = null
    private var helloTemplate = ""

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
        EventBus.getDefault().register(this)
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
        requestHelloLists()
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

    private fun requestHelloLists() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).helloLists(),
            this, object : NetCallBack<HiLists>() {
                override fun onSuccess(data: HiLists?) {
                    super.onSuccess(data)
                    if (!data?.lists.isNullOrEmpty()) {
                        hiLists = data
                        showSayHiDialog()
                    }
                }
            })
    }

    /**
     * Shows the welcome dialog with the chosen greeting; before one is chosen, the first template
     * is fetched and taken.
     */
    private fun showSayHiDialog() {
        val lists = hiLists ?: return
        if (helloTemplate.isNotEmpty()) {
            SayHiDialog(_mActivity, lists, sayHiListener).show(helloTemplate)
            return
        }
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).hiNewTemp(),
            this, object : NetCallBack<SayHiListBean>() {
                override fun onSuccess(data: SayHiListBean?) {
                    super.onSuccess(data)
                    data?.lists?.firstOrNull()?.let {
                        helloTemplate = it.name
                        showSayHiDialog()
                    }
                }
            })
    }

    private val sayHiListener = object : ISayHiListener {
        override fun onClose() {
            hiLists = null
        }

        override fun onSetting() {
            _mActivity.start(SayHiSettingFragment())
        }

        override fun onSend(targets: String, template: String) {
            hiLists = null
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).sayHello(targets, template),
                this@MainDelegate, object : NetCallBack<String>() {
                    override fun onSuccessStr(msg: String?) {
                        if (!msg.isNullOrEmpty()) {
                            toast(msg)
                        }
                    }

                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }
                })
        }
    }

    /**
     * Back from the greeting settings that the welcome dialog opened: the dialog shows again, with
     * the greeting just picked or written.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshSayHiTemp(event: RefreshSayHiTempEvent) {
        if (event.content.isNotEmpty()) {
            helloTemplate = event.content
        }
        showSayHiDialog()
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
        EventBus.getDefault().unregister(this)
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
