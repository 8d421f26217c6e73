/*
 * Shows a short row of users with avatar, VIP badge and name, bound through view binding. refresh
 * swaps in a new list and redraws every item, and a tap on any item sends its position to the
 * listener.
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
import com.renbetor.app.databinding.LayoutHeartbeatRecommendTopItemBinding

class HeartbeatTopAdapter(
    private val context: Context,
    var list: List<UserInfo>,
    private val listener: OnRecyclerViewItemClickListener
) :
    RecyclerView.Adapter<HeartbeatTopAdapter.HeartbeatTopHolder>() {

    class HeartbeatTopHolder(val binding: LayoutHeartbeatRecommendTopItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartbeatTopHolder {
        return HeartbeatTopHolder(
            LayoutHeartbeatRecommendTopItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: HeartbeatTopHolder, position: Int) {
        val userInfo = list[position]
        // The avatar has no round transform here and shows the default head image while loading
        // and on error.
        Glide.with(context).load(userInfo.face).apply(
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head)
        ).into(holder.binding.ivAvatar)
        // The badge is set both visible and gone, so a recycled holder never keeps an earlier
        // user's badge; only member level 2 shows it.
        holder.binding.ivVip.setVisibility(if (userInfo.is_member == 2) View.VISIBLE else View.GONE)
        holder.binding.name.setText(userInfo.username)
        holder.binding.root.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    /**
     * Points the adapter at the caller's list itself instead of copying it, then redraws all
     * items.
     */
    fun refresh(lists: List<UserInfo>) {
        list = lists
        notifyDataSetChanged()
    }
}
