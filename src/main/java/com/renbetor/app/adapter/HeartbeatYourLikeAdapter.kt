/*
 * Shows a list of UserInfo as cards with an avatar, the name with an optional VIP icon, an
 * age/constellation/income line and badge icons, and sends taps to the supplied listener.
 * RecyclerView calls onCreateViewHolder to inflate a view-binding holder, then onBindViewHolder
 * fills it from data[position]. addData and refresh change that same mutable list, then call
 * notifyDataSetChanged so every visible row is bound again.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.LayoutHeartbeatYourLikeItemBinding
import com.renbetor.app.utils.ValueToParam

class HeartbeatYourLikeAdapter(
    private val context: Context,
    private var data: MutableList<UserInfo>,
    private val listener: OnRecyclerViewItemClickListener
) : RecyclerView.Adapter<HeartbeatYourLikeAdapter.HeartbeatHolder>() {

    class HeartbeatHolder(val binding: LayoutHeartbeatYourLikeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartbeatHolder {
        val binding = LayoutHeartbeatYourLikeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeartbeatHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: HeartbeatHolder, position: Int) {
        val item = data[position]
        Glide.with(context)
            .load(item.face)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head)
            )
            .into(holder.binding.ivAvatar)

        // The three parts are joined with " | ". For example, age 25 gives "25" plus the age_unit
        // string, then the ValueToParam text for constell, then the ValueToParam text for income.
        holder.binding.tvInfo.text = "${item.age}${context.getString(R.string.age_unit)} | ${ValueToParam.setConstellation(context,item.constell)} | ${ValueToParam.getIncomeName(context,item.income)}"
        holder.binding.tvName.text = item.username

        // Values 0 and 1 clear the icon because holders are recycled and may still carry the VIP
        // icon from an earlier row. A value other than 0, 1 or 2 leaves whatever icon the holder
        // already had.
        if (item.is_member == 0 || item.is_member == 1) {
            holder.binding.tvName.setCompoundDrawables(null, null, null,null);
        } else if (item.is_member == 2) {
            val drawable = context.resources.getDrawable(R.mipmap.ic_home_vip);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
            // setCompoundDrawables draws the drawable at its current bounds, which is why the
            // drawable is sized to its minimum width and height first. The icon goes in the end
            // (right) slot of the name.
            holder.binding.tvName.setCompoundDrawables(null, null, drawable,null);
        }

        // Only is_auth 2 shows the badge. Both branches set visibility, so a recycled row never
        // keeps the previous item's state.
        if (item.is_auth == 2) {
            holder.binding.ivRealname.visibility = View.VISIBLE
        } else {
            holder.binding.ivRealname.visibility = View.GONE
        }

        // Only hot 1 shows the hot badge. The GONE branch resets recycled rows.
        if (item.hot == 1) {
            holder.binding.ivHot.visibility = View.VISIBLE
        } else {
            holder.binding.ivHot.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener {
            listener.onItemClick(position)
        }

        // The chat icon passes itself as the view, so the listener can tell this tap apart from a
        // tap on the whole row.
        holder.binding.ivChat.setOnClickListener {
            listener.onItemClickByView(position, holder.binding.ivChat)
        }
    }

    fun addData(lists: List<UserInfo>) {
        data.addAll(lists)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own backing list, not a copy, so it reflects later addData and refresh
     * calls.
     */
    fun getData(): List<UserInfo> {
        return data
    }

    fun refresh(lists: List<UserInfo>) {
        // Clearing first means the list holds exactly the new items. An empty argument leaves the
        // adapter with no rows.
        data.clear()
        data.addAll(lists)
        notifyDataSetChanged()
    }
}
