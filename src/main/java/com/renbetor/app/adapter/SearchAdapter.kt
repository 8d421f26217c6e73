/*
 * Renders search results as user cards built with view binding. Each card shows an avatar rounded
 * only at its top corners, a line with age, height and expected marriage time, an optional
 * location, and the name. The whole card and the chat icon send separate callbacks carrying the
 * row position, and the chat callback also carries the icon view. Later result pages are appended
 * through addData, and getData exposes the combined list.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.easeui.utils.GlideRoundTransform
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.LayoutSearchResultItemBinding
import com.renbetor.app.utils.ValueToParam

/**
 *  @pName com.renbetor.app.adapter
 */

class SearchAdapter(
        private val context: Context, private var list: List<UserInfo>,
        private val listener: OnRecyclerViewItemClickListener
) :
        RecyclerView.Adapter<SearchAdapter.SearchHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        // Inflates with the parent's context rather than the adapter's stored context.
        val binding = LayoutSearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val user = list[position]
        // A 5f radius on the TOP corners only; the default head covers both loading and load
        // failure.
        Glide.with(context)
                .load(user.face)
                .apply(
                        RequestOptions()
                                .transform(GlideRoundTransform(context, 5f, GlideRoundTransform.CornerType.TOP))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.mipmap.ic_default_head)
                                .error(R.mipmap.ic_default_head)
                )
                .into(holder.binding.ivAvatar)

        // For age 25 and height 170 this gives "25", then the age unit string, then ".170cm", then
        // two spaces, then expected_time filled with the marriage-time name from ValueToParam.
        holder.binding.tvInfo.text =
                "${user.age.toString() + context.getString(R.string.age_unit) + "." + user.height.toString()}cm  ${context.getString(R.string.expected_time, ValueToParam.setJehunshijian(context, user.marry_time))}"
        val country = user.country
        val address = user.address
        var location = ""
        //判断 address是否有数据
        //没有：空
        //有：国家+地址
        if (!TextUtils.isEmpty(address)) {
            // An address of "X" with country "Y" gives "Y-X". An empty or null address leaves
            // location empty, so the country is not shown alone.
            location += country + "-" + address
        }
        holder.binding.tvLocation.text = location
        holder.binding.tvName.text = user.username
        // Tapping anywhere on the card reports only the position.
        holder.binding.root.setOnClickListener {
            listener.onItemClick(position)
        }
        holder.binding.ivChat.setOnClickListener {
            // The chat icon has its own listener, and it passes the icon view so the receiver can
            // tell this tap apart from a card tap.
            listener.onItemClickByView(position, holder.binding.ivChat)
        }
    }

    class SearchHolder(val binding: LayoutSearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 添加数据
     * @param data List<UserInfo>
     */
    fun addData(data: List<UserInfo>) {
        /**
         * Replaces the list with a new concatenated copy and redraws all rows.
         */
        list = list + data
        notifyDataSetChanged()
    }

    /**
     * Returns the current combined list so that positions from callbacks can be resolved to users.
     */
    fun getData(): List<UserInfo> {
        return list
    }
}
