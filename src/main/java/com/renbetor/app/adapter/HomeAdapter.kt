/*
 * Fills home-feed cards from a mutable UserInfo list: name with an optional VIP icon, an
 * age/height/income line, location, like state and a cover image. The context is taken from the
 * parent in onCreateViewHolder, which RecyclerView always calls before any bind. Row taps go to
 * onItemClick. The chat icon and the like area call onItemClickByView with the tapped view, so the
 * listener can tell them apart. addData appends and refresh replaces the list, each followed by a
 * full notifyDataSetChanged.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.easeui.utils.GlideRoundTransform
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.LayoutHomeItemBinding
import com.renbetor.app.utils.ValueToParam

class HomeAdapter(private var data: MutableList<UserInfo>, private val listener: OnRecyclerViewItemClickListener) : RecyclerView.Adapter<HomeAdapter.HomeHolder>() {

    /**
     * Reading this before the first holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    class HomeHolder(val binding: LayoutHomeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHolder {
         context = parent.context
        val binding = LayoutHomeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: HomeHolder, position: Int) {
        val item = data[position]
        // For example, age 25 and height 170 give "25", the age_unit string, " | 170cm | ", then
        // the ValueToParam income text.
        holder.binding.tvInfo.text = "${item.age}${context.getString(R.string.age_unit)} | ${item.height}cm | ${ValueToParam.getIncomeName(context,item.income)}"
        holder.binding.tvName.text = item.username

        // Clearing for 0 and 1 keeps a recycled holder from showing the VIP icon of a previous
        // row.
        if (item.is_member == 0 || item.is_member == 1) {
            holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else if (item.is_member == 2) {
            // The intrinsic-bounds call sizes the drawable itself, so no setBounds call is needed
            // here.
            holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_home_vip, null),null)
        }

        if (item.hot == 1) {
            holder.binding.ivHot.visibility = View.VISIBLE
        } else {
            holder.binding.ivHot.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener {
            listener.onItemClick(position)
        }

        holder.binding.ivChat.setOnClickListener {
            listener.onItemClickByView(position, holder.binding.ivChat)
        }

        holder.binding.tvLocation.text = "${item.country}-${item.address}"
        // Zero means not liked. Any other value shows the selected icon.
        if (item.like == 0) {
            holder.binding.ivLike.setImageResource(R.mipmap.ic_home_like)
        } else {
            holder.binding.ivLike.setImageResource(R.mipmap.ic_home_like_selected)
        }
        // The click listener is on the whole like layout but reports ivLike. The listener gets the
        // same view whichever part of the layout was tapped.
        holder.binding.layoutLike.setOnClickListener {
            listener.onItemClickByView(position, holder.binding.ivLike)
        }

        // The loading image serves as placeholder and error image. GlideRoundTransform rounds the
        // cover with corner type TOP and radius argument 4F.
        Glide.with(context)
            .load(item.face)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.mipmap.loading)
                    .transform(GlideRoundTransform(context, 4F, GlideRoundTransform.CornerType.TOP))
                    .error(R.mipmap.loading)
            )
            .into(holder.binding.ivHomeAvatar)
    }

    fun addData(lists: List<UserInfo>) {
        data.addAll(lists)
        notifyDataSetChanged()
    }

    fun getData(): List<UserInfo> {
        return data
    }

    fun refresh(lists: List<UserInfo>) {
        data.clear()
        data.addAll(lists)
        notifyDataSetChanged()
    }

}
