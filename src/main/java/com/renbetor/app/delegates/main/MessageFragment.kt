/*
 * Shows the chat inbox: a fixed admin row at the top, followed by one row per chat conversation
 * from the Hyphenate SDK, plus visitor and likes previews. Conversation rows are built on an IO
 * thread by refreshConversationList, sorted newest first and swapped into mMessages on the main
 * thread. Live messages from messageListener and admin conversation updates go through two
 * PublishSubjects, throttled or gathered per 500 ms, which then call handlerMessage and
 * refreshAdminMessage.
 * Both paths assume mMessages[0] is mAdminItem, so mAdminItem must be created before either
 * refresh runs. Opening a chat, the visitor list or the likes list depends on server checks of
 * chat permission and membership status.
 */
package com.renbetor.app.delegates.main

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMBaseProxy
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMConversationProxy
import com.hyphenate.chat.EMMessage
import com.iu.love.local.LeftPreference
import com.renbetor.app.AccountManager
import com.renbetor.app.LogUtils
import com.renbetor.app.R
import com.renbetor.app.adapter.MessageAdapter
import com.renbetor.app.bean.CustomConversationItem
import com.renbetor.app.bean.IsChat
import com.renbetor.app.bean.LoveLists
import com.renbetor.app.bean.ProductBean
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.bean.VisitorLists
import com.renbetor.app.bean.event.RefreshMessageEvent
import com.renbetor.app.databinding.FragmentMessageBinding
import com.renbetor.app.delegates.auth.AuthPaymentFragment
import com.renbetor.app.delegates.base.LeftDelegate
import com.renbetor.app.delegates.heartbeat.HeartbeatToYouFragment
import com.renbetor.app.delegates.member.VipFragment
import com.renbetor.app.delegates.message.ChatDelegate
import com.renbetor.app.dialog.MessageDialog
import com.renbetor.app.net.NetCallBack
import com.renbetor.app.net.api.ApiServer
import com.renbetor.love.common.utils.DisplayUtil
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.yy.common.net.RetrofitManager

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import me.yokeyword.fragmentation.ISupportFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class MessageFragment : LeftDelegate() {

    /**
     * Backing field for the view binding; it is set in setLayout and reset to null in
     * onDestroyView.
     */
    var _binding: FragmentMessageBinding? = null
    /**
     * Non-null accessor for the binding, valid only between setLayout and onDestroyView; outside
     * that window the !! throws.
     */
    private val mBinding get() = _binding!!

    /**
     * Adapter data: index 0 always holds mAdminItem and every later entry is an
     * EMConversationProxy. handlerMessage inserts at index 1, clearMessage keeps index 0, and the
     * swipe and click handlers rely on this layout.
     */
    private val mMessages = mutableListOf<EMBaseProxy<*>>()
    private lateinit var mMessageAdapter: MessageAdapter

    /**
     * Pinned admin row, updated in place by refreshAdminMessage and reused as the head of every
     * list that refreshConversationList rebuilds.
     */
    private lateinit var mAdminItem: CustomConversationItem

    /**
     * Admin conversation updates, throttled to one per 500 ms before refreshAdminMessage runs.
     */
    private lateinit var mRefreshAdminSubject: Subject<EMConversation>
    /**
     * Batches of received messages, gathered into one batch per 500 ms before handlerMessage runs.
     */
    private lateinit var mRefreshItemSubject: Subject<List<EMMessage>>

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentMessageBinding.inflate(inflater, container,false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
        // The EventBus registration is matched by unregister in onDestroy, and the SDK listener by
        // removal in onDestroyView.
        EventBus.getDefault().register(this)
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClickEvent()
        // Starts empty (no message, time 0, 0 unread); refreshAdminMessage fills these fields once
        // the admin conversation is found.
        mAdminItem = CustomConversationItem(
            -1, getString(R.string.admin_name), R.mipmap.ic_admin_head,
            0, "", 0
        )
        // Goes in first so that the admin row sits at adapter position 0.
        mMessages.add(mAdminItem)

        // The subjects must exist before refreshConversationList runs at the end of this method,
        // because that refresh emits into mRefreshAdminSubject.
        mRefreshAdminSubject = PublishSubject.create()
        mRefreshItemSubject = PublishSubject.create()

        this.compositeDisposable?.run {
            // throttleLast emits only the latest item in each 500 ms window; three admin updates
            // within half a second lead to one refresh with the last one. It delivers on RxJava's
            // computation scheduler, so refreshAdminMessage posts its UI work to the main thread
            // itself.
            add(mRefreshAdminSubject.throttleLast(500, TimeUnit.MILLISECONDS)
                .subscribe {
                if (it != null) {
                    refreshAdminMessage(it)
                }
            })

            // Batches that arrive within one 500 ms window reach handlerMessage together, as one.
            add(mRefreshItemSubject.buffer(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (it.isNotEmpty()) {
                        handlerMessage(it.flatten())
                    }
                })
        }

        context?.also { context ->
            mMessageAdapter = MessageAdapter(context, mMessages, this)
            mBinding.rvMessage.layoutManager = LinearLayoutManager(context)
            mBinding.rvMessage.setItemViewCacheSize(8)
            mBinding.rvMessage.addItemDecoration(DefaultItemDecoration(Color.parseColor("#F4F4F4")))

            // Builds the swipe menu for each row: a single red delete button, 90 dp wide, on the
            // right side.
            mBinding.rvMessage.setSwipeMenuCreator { leftMenu, rightMenu, position  ->
                val deleteItem = SwipeMenuItem(context)
                deleteItem.setText(getString(R.string.delete))
                deleteItem.setTextColor(Color.WHITE)
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                deleteItem.setWidth(DisplayUtil.dp2px(context, 90f))
                deleteItem.setBackgroundColor(Color.parseColor("#F9303F"))

                // Row 0 is the admin row and gets no delete button, so it can never be swiped
                // away.
                if (position != 0) {
                    rightMenu.addMenuItem(deleteItem)
                }

            }

            // Only rows with a delete button can reach this handler, and row 0 has none. That is
            // why the cast to EMConversationProxy holds for every position that arrives here.
            mBinding.rvMessage.setOnItemMenuClickListener {menuBridge, adapterPosition ->
                menuBridge.closeMenu() // 关闭SwipeItem
                val item = mMessages[adapterPosition] as EMConversationProxy
                // Clears the messages kept in memory and then deletes the conversation through the
                // chat manager; the true flag also removes its stored messages. Only after that is
                // the row dropped from the list and the adapter.
                item.emaObject.clearAllMessages()
                EMClient.getInstance().chatManager()
                    .deleteConversation(item.emaObject.conversationId(), true)
                mMessages.removeAt(adapterPosition)
                mMessageAdapter.notifyItemRemoved(adapterPosition)
            }

            mBinding.rvMessage.setOnItemClickListener { _, position ->
                val item = mMessages[position]

                // The admin row opens the chat straight away with the id "admin", with no server
                // check.
                if (item is CustomConversationItem) {
                    resetLastClickUserMessageCount(position)
                    _mActivity.start(ChatDelegate.newInstance("admin"))
                } else if (item is EMConversationProxy) {
                    val lastChatPage = "message_chat"
                    // Stores the page key before the permission request is sent, so it is saved
                    // even when the chat does not open.
                    LeftPreference.addCustomAppProfile("page", lastChatPage)
                    // Asks the server whether a chat with this conversation id may open. The chat
                    // screen is started only from onSuccess.
                    RetrofitManager.request(
                        RetrofitManager.getService(ApiServer::class.java)
                            .isChat(item.emaObject.conversationId()),
                        this, object : NetCallBack<IsChat>(){
                            override fun onSuccess(data: IsChat?) {
                                super.onSuccess(data)
                                resetLastClickUserMessageCount(position)
                                // The unread count is reset before the chat opens.
                                _mActivity.start(ChatDelegate.newInstance(item.emaObject.conversationId()),
                                    ISupportFragment.SINGLETASK)
                            }

                            override fun onFailed(code: String?, msg: String?) {
                                super.onFailed(code, msg)
                                // For this single failure code the unread count is still reset,
                                // but no chat opens; any other failure leaves the row unchanged.
                                if (TextUtils.equals(code, "10220")) {
                                    resetLastClickUserMessageCount(position)
                                }
                            }

                            override fun loadingActivity(): Activity {
                                return _mActivity
                            }
                        }
                    )
                }
            }

            mBinding.rvMessage.adapter = mMessageAdapter
        }

        refreshConversationList()
        loadingNumData()
    }

    /**
     * Runs each time the fragment becomes visible: it logs in again if the chat connection is
     * down, then fetches the membership state again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!EMClient.getInstance().isConnected) {
            ezlogin()
        }

        setStatusBarStyle(true)
        refreshMemberState()
    }

    /**
     * Attaches the top-right button, which opens a small popup with two actions: mark every
     * conversation as read, and clear every conversation.
     */
    private fun initClickEvent() {

        mBinding.ivRight.setOnClickListener {
            val popupWidth = DisplayUtil.dp2px(_mActivity, 117F)
            val popupHeight = DisplayUtil.dp2px(_mActivity, 100F)
            // A new popup, 117 by 100 dp, is built on every tap. Setting isOutsideTouchable lets a
            // tap outside close it.
            val popupWindow = PopupWindow(popupWidth, popupHeight)
            val contentView = View.inflate(_mActivity,
                R.layout.dialog_messag_handler, null)
            val tvIgnore = contentView.findViewById<TextView>(R.id.tv_ignore)
            tvIgnore.setOnClickListener {
                // After marking everything read, the list is rebuilt and the main unread badge is
                // updated so both show the new counts.
                EMClient.getInstance().chatManager().markAllConversationsAsRead()
                refreshConversationList()
                refreshMainUnread()
                popupWindow.dismiss()
            }
            val tvClear = contentView.findViewById<TextView>(R.id.tv_clear)
            tvClear.setOnClickListener {
                clearMessage()
                popupWindow.dismiss()
            }
            popupWindow.contentView = contentView
            popupWindow.isOutsideTouchable = true
            popupWindow.showAsDropDown(mBinding.ivRight)
        }
    }

    /**
     * Marks the conversation at this row as read, resets its unread count and redraws the row. An
     * index of -1 or one past the end skips all of this, but refreshMainUnread still runs.
     */
    fun resetLastClickUserMessageCount(position: Int) {
        if (position != -1 && mMessages.size > position) {
            val item = mMessages[position]

            if (item is CustomConversationItem) {
                // 只要最后一条消息不为空，置为已读
                item.message?.run {
                    if (this.isNotEmpty()) {
                        val conversation = EMClient.getInstance()
                            .chatManager()
                            .getConversation("admin")
                        conversation?.markAllMessagesAsRead()
                    }
                }
                // The admin counter is reset even when no message exists and nothing was marked
                // read on the SDK side.
                item.unReadNum = 0
            } else if (item is EMConversationProxy) {
                item.emaObject.markAllMessagesAsRead()
            }
            mMessageAdapter.notifyItemChanged(position)
        }
        refreshMainUnread()
    }

    /**
     * Receives SDK message callbacks. Only onMessageReceived does anything; it forwards the batch
     * into the throttled subject from the UI thread.
     */
    private val messageListener = object : EMMessageListener {
        override fun onMessageReceived(msg: List<EMMessage>) {
            LogUtils.e("MessageFragment onMessageReceived $msg")
            _mActivity.runOnUiThread {
                mRefreshItemSubject.onNext(msg)
            }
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


    /**
     * Fetches the membership state, stores is_member in AccountManager and only then attaches the
     * visitor and like-me click handlers. Before the first successful response, taps on those
     * areas do nothing.
     */
    private fun refreshMemberState() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java).userIndex(),
            this, object : NetCallBack<ProductBean>() {
                override fun onSuccess(data: ProductBean?) {
                    super.onSuccess(data)
                    context?.also {
                        data?.run {
                            AccountManager.getInstance().setIsMember(is_member)
                            mBinding.layoutPermission.layoutVisitor.setOnClickListener {
                                // The handler reads is_member from AccountManager when tapped, not
                                // from this response, so a later update changes what the tap does.
                                if (AccountManager.getInstance().getUserInfo().is_member == 2) {
                                    _mActivity.start(
                                        PopularityFragment.newInstance(
                                        true))
                                } else {
                                    showPaymentDialog(ACTION_VISIT)
                                }
                            }
                            mBinding.layoutPermission.layoutLikeMe.setOnClickListener {
                                if (AccountManager.getInstance().getUserInfo().is_member == 2) {
                                    _mActivity.start(
                                        HeartbeatToYouFragment.newInstance(
                                        true))
                                } else {
                                    showPaymentDialog(ACTION_LIKE)
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Shows the upgrade dialog. type, one of ACTION_VISIT, ACTION_LIKE or ACTION_CHAT, picks the
     * message; any other value leaves the layout's default text.
     */
    private fun showPaymentDialog(type : Int) {
        activity?.run {
            object : MessageDialog(this,
                R.layout.dialog_tips){

                override fun convert(holder: MessageDialog.Holder?): Boolean {

                    val btnCancel: Button? = holder?.getView(R.id.btn_cancel) as Button
                    val btnCommit: Button? = holder?.getView(R.id.btn_commit) as Button
                    val tvMessage: TextView? = holder?.getView(R.id.tv_message) as TextView

                    btnCancel!!.setText(R.string.cancel)
                    btnCommit!!.setText(R.string.turn_on_vip)
                    when(type) {
                        ACTION_VISIT ->
                            tvMessage!!.text = this@MessageFragment.getString(R.string.vip_visit_dialog)
                        ACTION_LIKE ->
                            tvMessage!!.text = this@MessageFragment.getString(R.string.vip_like_dialog)
                        ACTION_CHAT ->
                            tvMessage!!.text = this@MessageFragment.getString(R.string.vip_chat_dialog)
                    }

                    btnCancel.setOnClickListener {
                        dismiss()
                    }

                    btnCommit.setOnClickListener {
                        dismiss()
                        // is_member == 1 leads to VipFragment and every other value leads to
                        // AuthPaymentFragment with a null argument.
                        if (AccountManager.getInstance().getUserInfo().is_member == 1) {
                            getParentDelegate<LeftDelegate>().start(VipFragment.newInstance())
                        } else {
                            getParentDelegate<LeftDelegate>().start(AuthPaymentFragment.newInstance(null))
                        }
                    }

                    return false
                }
            }.show()
        }
    }

    /**
     * Clears conversations on an IO thread, then on the main thread removes every row after index
     * 0, so the admin row stays.
     */
    private fun clearMessage() {
        this.compositeDisposable?.run {
            this.add(Flowable.just(mMessages)
                .map {
                    if (it != null) {
                        // Only chat rows are cleared and deleted; the admin row is skipped.
                        for (i in 0 until it.size) {
                            val item = it[i]
                            if (item is EMConversationProxy) {
                                item.emaObject.clearAllMessages()
                                EMClient.getInstance().chatManager()
                                    .deleteConversation(item.emaObject.conversationId(), true)
                            }
                        }
                    }
                    true
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // subList(1, size).clear() removes rows 1 and up in place. With only the admin
                    // row, the range is empty and nothing changes.
                    mMessages.subList(1, mMessages.size).clear()
                    mMessageAdapter.notifyDataSetChanged()
                })
        }
    }

    /**
     * Removing the listener here stops callbacks from reaching a view whose binding has just been
     * set to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
    }

    /**
     * Rebuilds the whole list away from the main thread. The admin conversation is sent to
     * mRefreshAdminSubject instead of becoming a row, and conversations with no messages are left
     * out.
     */
    private fun refreshConversationList() {
        this.compositeDisposable?.run {
            this.add(Flowable.fromCallable { EMClient.getInstance().chatManager().allConversations }
                .map {
                    val newList = mutableListOf<EMBaseProxy<*>>()
                    newList.add(mAdminItem)

                    // The lock on mMessages is held while the SDK conversations are walked.
                    synchronized(mMessages) {
                        it.values.forEach { eMConversation ->
                            if ("admin" == eMConversation.conversationId()) {
                                mRefreshAdminSubject.onNext(eMConversation)
                            } else {
                                if (eMConversation.allMessages.size != 0) {
                                    val conversationId = eMConversation.conversationId()
                                    // Looks up the stored user info for this id. If the record is
                                    // missing or lacks an id, avatar, name or positive user id, it
                                    // is fetched from the server and saved. The row is added right
                                    // away either way.
                                    queryUserInfo(conversationId) {
                                        if (it == null ||
                                            TextUtils.isEmpty(it.conversationId) ||
                                            TextUtils.isEmpty(it.face) ||
                                            TextUtils.isEmpty(it.username) ||
                                            it.userid <= 0) {
                                            getUserInfoFromNet(conversationId) {
                                                saveUserInfo(it)
                                            }
                                        }
                                    }

                                    newList.add(EMConversationProxy(eMConversation))

                                }
                            }
                        }
                    }

                    // For example, rows whose last messages have times 100 and 300 end up as
                    // [admin, 300, 100].
                    return@map sortConversationByLastChatTime(newList)

                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The list is swapped in place, not replaced, because the adapter holds a
                    // reference to this same mMessages list.
                    it?.run {
                        mMessages.clear()
                        mMessages.addAll(it)
                        mMessageAdapter.notifyDataSetChanged()
                    }
                })
        }
    }

    /**
     * Requests user info for a chat id and stamps that id onto the result before calling callback.
     * Nothing happens on failure or null data, and exceptions thrown while building the request
     * are only logged.
     */
    fun getUserInfoFromNet(conversationId : String, callback: (UserInfo) -> Unit) {
        try {
            RetrofitManager.request(
                RetrofitManager.getService(ApiServer::class.java).imName(conversationId),
                this, object : NetCallBack<UserInfo>(){
                    override fun onSuccess(data: UserInfo?) {
                        super.onSuccess(data)
                        data?.run {
                            this.conversationId = conversationId
                            callback.invoke(this)
                        }
                    }
                })
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    /**
     * Assumes the parent delegate is MainDelegate; with any other parent the cast throws.
     */
    private fun refreshMainUnread() {
        getParentDelegate<MainDelegate>().updateUnreadLabel()
    }

    private fun sortConversationByLastChatTime(conversationList: List<EMBaseProxy<*>>): List<EMBaseProxy<*>> {
        // Newest chats first; entries that are not chat conversations stay on top
        val sorted = conversationList.sortedByDescending {
            // Each chat row is keyed by its last message time and the admin row by Long.MAX_VALUE,
            // so after the descending sort the admin row is first.
            if (it is EMConversationProxy) it.emaObject.lastMessage.msgTime else Long.MAX_VALUE
        }
        return sorted
    }

    /**
     * Loads page 1 of visitors and of likes. Each list sets its count texts and shows up to three
     * avatars; an empty or null list shows its empty layout instead.
     */
    private fun loadingNumData() {
        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java)
                .visitorLists(1), this, object : NetCallBack<VisitorLists>(){
                override fun onSuccess(data: VisitorLists?) {
                    // Runs only while the fragment still has a context, so a response that arrives
                    // after detach changes no views.
                    context?.run {
                        val lists = data?.lists
                        if (lists != null && lists.isNotEmpty()) {
                            mBinding.layoutPermission.layoutNoneVisitorData.visibility = View.GONE
                            mBinding.layoutPermission.layoutVisitorData.visibility = View.VISIBLE

                            val size = lists.size
                            // Slots that an earlier, longer list filled are hidden first.
                            mBinding.layoutPermission.ivVisitor2.visibility = View.GONE
                            mBinding.layoutPermission.ivVisitor3.visibility = View.GONE
                            mBinding.layoutPermission.tvVisitorNumText.text = getString(
                                R.string.visitor_num, size.toString())
                            mBinding.layoutPermission.tvVisitorNum.text = "+$size"

                            // Avatars go into slots in list order: with a list of 2, only
                            // ivVisitor1 and ivVisitor2 are shown and filled.
                            if (size > 0) {
                                mBinding.layoutPermission.ivVisitor1.visibility = View.VISIBLE
                                var face = lists[0].face
                                Glide.with(this).load(face).apply(
                                    RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.mipmap.ic_default_head)
                                    .error(R.mipmap.ic_default_head))
                                    .into(mBinding.layoutPermission.ivVisitor1)
                            }

                            if (size > 1) {
                                mBinding.layoutPermission.ivVisitor2.visibility = View.VISIBLE
                                // An empty face becomes "", so Glide falls back to the error
                                // image.
                                var face: String? = lists[1].face
                                if (TextUtils.isEmpty(face)) {
                                    face = ""
                                }
                                Glide.with(this).load(face).apply(RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.mipmap.ic_default_head)
                                    .error(R.mipmap.ic_default_head))
                                    .into(mBinding.layoutPermission.ivVisitor2)
                            }

                            if (size > 2) {
                                mBinding.layoutPermission.ivVisitor3.visibility = View.VISIBLE
                                var face: String? = lists[2].face
                                if (TextUtils.isEmpty(face)) {
                                    face = ""
                                }
                                    Glide.with(this).load(face).apply(RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                        .placeholder(R.mipmap.ic_default_head)
                                        .error(R.mipmap.ic_default_head))
                                        .into(mBinding.layoutPermission.ivVisitor3)
                            }

                        } else {
                            mBinding.layoutPermission.layoutNoneVisitorData.visibility = View.VISIBLE
                            mBinding.layoutPermission.layoutVisitorData.visibility = View.GONE
                        }
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    // Failures are ignored here
                }
            })

        RetrofitManager.request(
            RetrofitManager.getService(ApiServer::class.java)
                .loveMeList(1), this, object : NetCallBack<LoveLists>(){
                // Same layout as the visitor block: count texts, up to three avatars, or the empty
                // layout when the list is null or empty.
                override fun onSuccess(data: LoveLists?) {
                    super.onSuccess(data)
                    context?.run {
                        val lists = data?.lists
                        if (lists != null && lists.isNotEmpty()) {
                            mBinding.layoutPermission.layoutNoneLikeData.visibility = View.GONE
                            mBinding.layoutPermission.layoutLikeData.visibility = View.VISIBLE

                            val size = lists.size
                            mBinding.layoutPermission.ivLike2.visibility = View.GONE
                            mBinding.layoutPermission.ivLike3.visibility = View.GONE
                            mBinding.layoutPermission.tvLikeNumText.text = getString(
                                R.string.like_you_num, size.toString())
                            mBinding.layoutPermission.tvLikeNum.text = "+$size"
                            val context: Context? = context
                            if (context != null) {

                                if (size > 0) {
                                    mBinding.layoutPermission.ivLike1.visibility = View.VISIBLE
                                    Glide.with(context).load(lists[0].face)
                                        .apply(RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                            .placeholder(R.mipmap.ic_default_head)
                                            .error(R.mipmap.ic_default_head))
                                        .into(mBinding.layoutPermission.ivLike1)
                                }
                                if (size > 1) {
                                    mBinding.layoutPermission.ivLike2.visibility = View.VISIBLE
                                    Glide.with(context).load(lists[1].face)
                                        .apply(RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                            .placeholder(R.mipmap.ic_default_head)
                                            .error(R.mipmap.ic_default_head))
                                        .into(mBinding.layoutPermission.ivLike2)
                                }
                                if (size > 2) {
                                    mBinding.layoutPermission.ivLike3.visibility = View.VISIBLE
                                    Glide.with(context).load(lists[2].face)
                                        .apply(RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                            .placeholder(R.mipmap.ic_default_head)
                                            .error(R.mipmap.ic_default_head))
                                        .into(mBinding.layoutPermission.ivLike3)
                                }
                            }
                        } else {
                            mBinding.layoutPermission.layoutNoneLikeData.visibility = View.VISIBLE
                            mBinding.layoutPermission.layoutLikeData.visibility = View.GONE
                        }
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    // Failures are ignored here
                }
            })

    }

    /**
     * Handles a received batch one message at a time on an IO thread. For each message it finds
     * the row of its sender, stores that row index on the conversation's last message, then moves
     * or inserts the row on the main thread.
     */
    private fun handlerMessage(msg: List<EMMessage>) {
        this.compositeDisposable?.run {
            this.add(Flowable.fromIterable(msg)

                .doOnNext {
                    // Each message blocks the IO thread for one second, so a batch of three takes
                    // about three seconds to finish.
                    SystemClock.sleep(1000)
                }
                .subscribeOn(Schedulers.io())
                // The row lookup runs on the main thread, where the rows are inserted and moved, so
                // each message of a batch sees the rows that the earlier ones left.
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // -1 means no row was found. 0 means the admin conversation. Any other value
                    // is the row index of the sender's conversation.
                    var existIndex = -1
                    val conversation =
                        EMClient.getInstance().chatManager().getConversation(it.from)

                    for (i in mMessages.indices) {
                        val item = mMessages[i]
                        if (item is EMConversationProxy) {
                            // A row matches when the sender of its latest message from others
                            // equals this message's sender.
                            if (item.emaObject.latestMessageFromOthers?.from == it.from) {
                                existIndex = i
                                conversation.lastMessage.setAttribute("index", existIndex)
                                break
                            }
                        } else {
                            if (i == 0 && "admin" == conversation.conversationId()) {
                                existIndex = 0
                                conversation.lastMessage.setAttribute("index", existIndex)
                                break
                            }
                        }
                    }

                    // A result of 0 was already stored inside the loop; every other result,
                    // including -1, is stored here.
                    if (existIndex != 0) {
                        conversation.lastMessage
                            .setAttribute("index", existIndex)
                    }

                    return@map conversation
                }
                .subscribe {
                    // The index read back falls back to 0 when the attribute is absent. Example: a
                    // sender found at row 3 is removed and re-inserted at row 1, and the adapter
                    // is told about a move from 3 to 1.
                    val index = it.lastMessage.getIntAttribute("index", 0)
                    // A new sender gets a fresh row at index 1, just under the admin row.
                    if (index == -1) {
                        mMessages.add(1, EMConversationProxy(it))
                        mMessageAdapter.notifyItemInserted(1)
                    } else if (index == 0) {
                        refreshAdminMessage(it)
                    } else {
                        mMessages.removeAt(index)
                        mMessages.add(1, EMConversationProxy(it))
                        // When the row was already at index 1, the removal and re-insert leave the
                        // order unchanged, so only a change is reported.
                        if (index == 1) {
                            mMessageAdapter.notifyItemChanged(index)
                        } else {
                            mMessageAdapter.notifyItemMoved(index, 1)
                            mMessageAdapter.notifyItemChanged(1)
                        }
                    }
                })
        }
    }

    /**
     * Copies the admin conversation's last message text, time and unread count into mAdminItem. It
     * then redraws row 0 and reloads the visitor and likes previews on the UI thread, because the
     * throttled subject calls it on the computation scheduler.
     */
    private fun refreshAdminMessage(eMConversation: EMConversation) {
        eMConversation.lastMessage?.run {
            val message = eMConversation.lastMessage.body.toString()
            if (!TextUtils.isEmpty(message)) {
                val startIndex = 5
                val endIndex = message.length - 1
                // Keeps the characters from index 5 up to, but not including, the last one. For a
                // 10-character body that is indices 5 to 8, four characters in all.
                val realMessage = message.substring(startIndex, endIndex)
                mAdminItem.message = realMessage
            }
            mAdminItem.time = eMConversation.lastMessage.msgTime
        }
        // The unread count is updated even when the conversation has no last message.
        mAdminItem.unReadNum = eMConversation.unreadMsgCount
        _mActivity.runOnUiThread {
            mMessageAdapter.notifyItemChanged(0)
            loadingNumData()
        }

    }

    /**
     * Any RefreshMessageEvent posted to EventBus rebuilds the whole list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessages(event: RefreshMessageEvent) {
        refreshConversationList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    companion object {
        /**
         * Values passed to showPaymentDialog to pick the dialog text.
         */
        const val ACTION_VISIT = 1
        const val ACTION_LIKE = 2
        const val ACTION_CHAT = 3
    }
}
