/*
 * The chat with one user, opened with that user's chat (IM) name, or with "admin" for the system
 * conversation. The title shows the peer's avatar, name and "age | height | income" from the local
 * user store, else from the server by chat name (then stored); the system conversation shows the
 * system title instead. Below are the conversation's messages and the input that sends text; the
 * report bar and the right-hand menu (block, report) act on the peer. Opening and leaving mark the
 * conversation read; leaving posts RefreshMessageEvent so that the inbox rebuilds.
 */
package com.renbetor.app.delegates.message

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.EaseChatInputMenu
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.bean.event.RefreshMessageEvent
import com.renbetor.app.databinding.FragmentMessageChatBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.app.utils.ValueToParam
import com.renbetor.love.common.utils.DisplayUtil
import com.yy.common.net.RetrofitManager
import org.greenrobot.eventbus.EventBus

class ChatDelegate : LeftDelegate() {

    var _binding: FragmentMessageChatBinding? = null
    private val mBinding get() = _binding!!

    private var imName = ""
    private var userInfo: UserInfo? = null

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMessageChatBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        imName = arguments?.getString(IM_NAME) ?: ""
        val admin = "admin" == imName
        mBinding.layoutSystemTitle.visibility = if (admin) View.VISIBLE else View.GONE
        mBinding.layoutUserTitle.visibility = if (admin) View.GONE else View.VISIBLE
        mBinding.layoutBottomReport.visibility = if (admin) View.GONE else View.VISIBLE
        // The system conversation only informs: no account receives replies to "admin".
        mBinding.inputMenu.visibility = if (admin) View.GONE else View.VISIBLE
        mBinding.ivAdminBack.setOnClickListener { pop() }
        mBinding.ivBack.setOnClickListener { pop() }
        if (!admin) {
            queryUserInfo(imName) {
                if (it != null && !TextUtils.isEmpty(it.username) && it.userid > 0) showUser(it) else loadUser()
            }
            mBinding.layoutBottomReport.setOnClickListener { userInfo?.let { report(it) } }
            mBinding.ivRight.setOnClickListener { showHandlerDialog() }
        }

        mBinding.messageList.init(imName)
        mBinding.inputMenu.setChatInputMenuListener(object : EaseChatInputMenu.ChatInputMenuListener {
            override fun onSendMessage(content: String) {
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, imName))
                mBinding.messageList.refreshSelectLast()
            }
        })
        markRead()
    }

    private fun showUser(user: UserInfo) {
        userInfo = user
        if (_binding == null) return
        mBinding.tvName.text = user.username
        mBinding.tvInfo.text = "${user.age}${getString(R.string.age_unit)} | ${user.height}cm | ${
            ValueToParam.getIncomeName(context, user.income)}"
        Glide.with(this).load(user.face)
            .apply(RequestOptions().placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head))
            .into(mBinding.ivAvatar)
    }

    /** The peer's profile by chat name, stored for the inbox and the next visit. */
    private fun loadUser() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).imName(imName),
            this, object : NetCallBack<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    super.onSuccess(data)
                    data?.run {
                        conversationId = imName
                        saveUserInfo(this)
                        showUser(this)
                    }
                }
            })
    }

    private fun report(user: UserInfo) {
        _mActivity.start(ReportDelegate.newInstance("" + user.userid))
    }

    /** Block and report, as on the user's details page; a block also drops this conversation. */
    private fun showHandlerDialog() {
        val dialog = PopupWindow(DisplayUtil.dp2px(_mActivity, 117f), DisplayUtil.dp2px(_mActivity, 120f))
        val contentView = View.inflate(_mActivity, R.layout.dialog_userinfo_handler, null)
        contentView.findViewById<TextView>(R.id.tv_block).setOnClickListener {
            dialog.dismiss()
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).blocksAdd(imName),
                this, object : NetCallBack<String>() {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        EMClient.getInstance().chatManager().getConversation(imName)?.clearAllMessages()
                        EMClient.getInstance().chatManager().deleteConversation(imName, true)
                        pop()
                    }

                    override fun onSuccessStr(msg: String?) {
                        if (!msg.isNullOrEmpty()) toast(msg)
                    }

                    override fun loadingActivity(): Activity {
                        return _mActivity
                    }
                })
        }
        contentView.findViewById<TextView>(R.id.tv_report).setOnClickListener {
            dialog.dismiss()
            userInfo?.let { report(it) }
        }
        dialog.contentView = contentView
        dialog.isOutsideTouchable = true
        dialog.showAsDropDown(mBinding.ivRight)
    }

    private fun markRead() {
        EMClient.getInstance().chatManager().getConversation(imName)?.markAllMessagesAsRead()
    }

    /** Messages from this peer show at once (and are read); a sent message shows its new status. */
    private val messageListener = object : EMMessageListener {
        override fun onMessageReceived(messages: List<EMMessage>) {
            if (_binding != null && messages.any { it.conversationId() == imName }) {
                markRead()
                mBinding.messageList.refreshSelectLast()
            }
        }

        override fun onMessageChanged(message: EMMessage, change: Any) {
            if (_binding != null) mBinding.messageList.refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
        _binding = null
        markRead()
        EventBus.getDefault().post(RefreshMessageEvent())
    }

    companion object {
        private const val IM_NAME = "im_name"

        @JvmStatic
        fun newInstance(imName: String): ChatDelegate {
            val delegate = ChatDelegate()
            delegate.arguments = Bundle().apply { putString(IM_NAME, imName) }
            return delegate
        }
    }
}
