/*
 * Binds chat conversation rows for a RecyclerView, handling two kinds of entries from one list: a
 * custom admin conversation item with a fixed avatar and name, and SDK conversation proxies that
 * show a real user. For a user row, the profile is first looked up through the owning
 * MessageFragment by conversation id. If that lookup returns an incomplete profile, it is fetched
 * from the network, saved through the fragment, and then drawn. Both branches fill the message
 * preview, the timestamp and the unread badge from their own data sources. The fragment is the
 * only collaborator; the adapter never changes the list it was given.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.chat.EMBaseProxy
import com.hyphenate.chat.EMConversationProxy
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.hyphenate.easeui.utils.GlideRoundTransform
import com.hyphenate.util.DateUtils
import com.renbetor.app.R
import com.renbetor.app.bean.CustomConversationItem
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.LayoutMessageItemBinding
import com.renbetor.app.delegates.main.MessageFragment
import java.util.Date

/**
 *  @pName com.renbetor.app.adapter
 */

class MessageAdapter  (private val context: Context, private val list: List<EMBaseProxy<*>>, private val messageFragment: MessageFragment):RecyclerView.Adapter<MessageAdapter.MessageHolder>() {

    /**
     * Created once from the adapter's context and reused for every holder inflated in
     * onCreateViewHolder.
     */
    private var layoutInflater = LayoutInflater.from(context)
    class MessageHolder(val binding: LayoutMessageItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        // Every row is bound by bindUserItem, which picks the layout content from the runtime
        // class of the item rather than from a view type.
        bindUserItem(holder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        val binding = LayoutMessageItemBinding.inflate(layoutInflater, parent, false)
        return MessageHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun bindUserItem(itemViewHolder: MessageHolder, data: EMBaseProxy<*>) {
        // The row's item is kept on the name view, so a lookup that ends after the holder was
        // bound to another row can tell; the preview and time start empty in every bind.
        itemViewHolder.binding.tvName.tag = data
        itemViewHolder.binding.tvMessage.text = ""
        itemViewHolder.binding.tvTime.text = ""

        // Admin conversation branch: the avatar and name come from app resources, not from any
        // user profile.
        if (data is CustomConversationItem) {

            itemViewHolder.binding.ivAvatar.setImageResource(R.mipmap.ic_admin_head)

            itemViewHolder.binding.tvName.text = context.getText(R.string.admin_name)

            // The admin marker is set explicitly in both branches because holders are recycled, so
            // a row reused from the other kind would otherwise keep the wrong visibility.
            itemViewHolder.binding.ivAdmin.visibility = View.VISIBLE

            // The stored message text is turned into a spannable by EaseSmileUtils and set with
            // BufferType.SPANNABLE so its spans are kept.
            data.message.let {
                val spannableString = EaseSmileUtils.getSmiledText(
                        context, it
                )
                itemViewHolder.binding.tvMessage.setText(
                        spannableString,
                        TextView.BufferType.SPANNABLE
                )
            }
            //修改时间显示

            if (data.time != 0L) {
                // A time of 0 skips this assignment, so tvTime stays empty.
                itemViewHolder.binding.tvTime.text =
                        DateUtils.getTimestampString(Date(data.time))
            }

            //未读消息数
            val unreadNum: Int = data.unReadNum

            // A count of 3 shows "3"; 0 or less hides the badge with INVISIBLE, which keeps its
            // layout space.
            if (unreadNum > 0) {
                itemViewHolder.binding.tvNum.text = unreadNum.toString()
                itemViewHolder.binding.tvNum.visibility = View.VISIBLE
            } else {
                itemViewHolder.binding.tvNum.visibility = View.INVISIBLE
            }

        } else if (data is EMConversationProxy) {
            // GONE removes the admin marker entirely for ordinary user rows.
            itemViewHolder.binding.ivAdmin.visibility = View.GONE
            // Until the profile is drawn, the row shows the default head and no name.
            itemViewHolder.binding.ivAvatar.setImageResource(R.mipmap.ic_default_head)
            itemViewHolder.binding.tvName.text = ""

            // The conversation id is the key for both the local profile query and the network
            // fetch below.
            var userName = data.emaObject.conversationId()


            // A profile counts as complete only if conversationId, face and username are all
            // non-empty and userid is positive; anything less, including null, falls through to
            // the network fetch.
            fun setView(value: UserInfo?) {
                if (value != null && !TextUtils.isEmpty(value.conversationId) && !TextUtils.isEmpty(value.face)
                        && !TextUtils.isEmpty(value.username) && value.userid > 0) {
                    if (!TextUtils.isEmpty(value.face)) {
                        // Loads the avatar with a 90f corner radius on all corners, showing the
                        // default head image until it arrives.
                        Glide.with(context)
                            .load(value.face)
                            .transform(GlideRoundTransform(context, 90f, GlideRoundTransform.CornerType.ALL))
                            .apply(
                                RequestOptions()
                                    .placeholder(R.mipmap.ic_default_head)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            )
                            .into(itemViewHolder.binding.ivAvatar)
                    }
                    itemViewHolder.binding.tvName.text = value.username
                } else {
                    // The fetched profile is saved through the fragment before the avatar and name
                    // are drawn from it, if the holder still shows this row.
                    messageFragment.getUserInfoFromNet(userName) {
                        messageFragment.saveUserInfo(it)
                        if (itemViewHolder.binding.tvName.tag !== data) return@getUserInfoFromNet

                        if (!TextUtils.isEmpty(it.face)) {
                            Glide.with(context)
                                .load(it.face)
                                .transform(GlideRoundTransform(context, 90f, GlideRoundTransform.CornerType.ALL))
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.mipmap.ic_default_head)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                )
                                .into(itemViewHolder.binding.ivAvatar)
                        }
                        itemViewHolder.binding.tvName.text = it.username
                    }
                }
            }
            // Starts the lookup; the callback hands setView whatever the fragment found, possibly
            // null.
            messageFragment.queryUserInfo(userName) {
                setView(it)
            }
            //last Msg
            if (data.emaObject.lastMessage != null) {
                // EaseCommonUtils builds a text digest of the last message, which is then
                // converted to a spannable like the admin preview.
                val spannableString = EaseSmileUtils.getSmiledText(
                        context, EaseCommonUtils.getMessageDigest(
                        data.emaObject.lastMessage, context
                )
                )
                itemViewHolder.binding.tvMessage.setText(
                        spannableString,
                        TextView.BufferType.SPANNABLE
                )
                //修改时间显示


                val time = data.emaObject.lastMessage.msgTime
                // As in the admin branch, a zero message time leaves tvTime empty.
                if (time != 0L) {
                    itemViewHolder.binding.tvTime.text =
                            DateUtils.getTimestampString(Date(time))
                }
            }


            //未读消息数
            val unreadNum: Int = data.emaObject.unreadMsgCount

            // Unread count comes from the SDK conversation; same badge rule as the admin branch.
            if (unreadNum > 0) {
                itemViewHolder.binding.tvNum.text = unreadNum.toString()
                itemViewHolder.binding.tvNum.visibility = View.VISIBLE
            } else {
                itemViewHolder.binding.tvNum.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Positions map directly onto the backing list, with no header or offset.
     */
    private fun getItem(position: Int): EMBaseProxy<*> {
        return list[position]
    }
}
