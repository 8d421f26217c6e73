/*
 * Shows a row of blurred user avatars from a fixed UserInfo list, with no click handling. Each
 * face URL goes through Glide with GlideBlurTransformation and is cached with the AUTOMATIC disk
 * strategy. The item at position 0 has its side margins removed and a fixed width set.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.easeui.utils.GlideBlurTransformation
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.LayoutPopularityUserFaceItemBinding
import com.renbetor.love.common.utils.DisplayUtil

class AvatarAdapter(private val context: Context, private val list: List<UserInfo>): RecyclerView.Adapter<AvatarAdapter.AvatarHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarHolder {
        val binding = LayoutPopularityUserFaceItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return AvatarHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        if(position == 0) {
            // Only the first avatar is adjusted: both side margins are cleared and the width is
            // fixed at 50dp, converted to pixels for the screen's density.
            val layoutParams = holder.binding.ivWithout.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginEnd = 0
            layoutParams.marginStart = 0
            layoutParams.width = DisplayUtil.dp2px(context,50f)
            holder.binding.ivWithout.layoutParams = layoutParams
        }
        // The blur is applied through bitmapTransform, and ic_default_head is shown both while the
        // image loads and if it fails.
        Glide.with(context).load(list[position].face)
            .apply(RequestOptions.bitmapTransform(GlideBlurTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head))
            .into(holder.binding.ivWithout)
    }

    class AvatarHolder(val binding: LayoutPopularityUserFaceItemBinding):RecyclerView.ViewHolder(binding.root)
}
