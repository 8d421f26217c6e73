/*
 * Binds recommended UserInfo entries into cards showing name, VIP icon, an age/height/income line,
 * location, like state and a rounded cover. The context is captured in onCreateViewHolder, which
 * always runs before binding, and each bind reads data[position]. A row tap goes to onItemClick.
 * Taps on the chat icon or the like view go to onItemClickByView with that view. addData and
 * refresh both mutate the single backing list and then rebind everything through
 * notifyDataSetChanged.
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
import com.renbetor.app.databinding.LayoutHomeRecommendItemBinding
import com.renbetor.app.utils.ValueToParam

class HomeRecommendAdapter(private var data: MutableList<UserInfo>, private val listener: OnRecyclerViewItemClickListener) : RecyclerView.Adapter<HomeRecommendAdapter.HomeHolder>() {

    /**
     * Assigned in onCreateViewHolder. onBindViewHolder relies on that having happened first.
     */
    lateinit var context: Context

    class HomeHolder(val binding: LayoutHomeRecommendItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHolder {
        context = parent.context
        val binding = LayoutHomeRecommendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: HomeHolder, position: Int) {
        val item = data[position]
        // For example, age 30 and height 165 give "30", the age_unit string, " | 165cm | ", then
        // the ValueToParam income text.
        holder.binding.tvInfo.text = "${item.age}${context.getString(R.string.age_unit)} | ${item.height}cm | ${ValueToParam.getIncomeName(context,item.income)}"
        holder.binding.tvName.text = item.username

        // Clearing for 0 and 1 removes a VIP icon left on a recycled holder. Values other than 0,
        // 1 and 2 leave the icon unchanged.
        if (item.is_member == 0 || item.is_member == 1) {
            holder.binding.tvName.setCompoundDrawables(null, null, null,null);
        } else if (item.is_member == 2) {
            val drawable = context.resources.getDrawable(R.mipmap.ic_home_vip);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
            // Because setCompoundDrawables draws at the drawable's current bounds, the icon is
            // sized to its minimum dimensions first. It goes in the end (right) slot.
            holder.binding.tvName.setCompoundDrawables(null, null, drawable,null);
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

        // Built as country, a hyphen, then address. For example, "China" and "Shanghai" give
        // "China-Shanghai".
        holder.binding.tvLocation.text = "${item.country}-${item.address}"
        if (item.like == 0) {
            // ivLike takes compound drawables, so the heart goes in its start (left) slot at
            // intrinsic size. Like 0 picks the plain icon and any other value the selected one.
            holder.binding.ivLike?.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_home_recommend_like, null), null, null, null)
        } else {
            holder.binding.ivLike?.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_home_recommend_like_selected, null), null, null, null)
        }

        // Only ivLike itself takes like taps here, and it passes itself so the listener can tell
        // it from the chat icon.
        holder.binding.ivLike.setOnClickListener {
            listener.onItemClickByView(position, holder.binding.ivLike)
        }

        // The loading image fills in while loading and on error. GlideRoundTransform uses corner
        // type ALL with radius argument 4F.
        Glide.with(context)
            .load(item.face)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.mipmap.loading)
                    .transform(GlideRoundTransform(context, 4F, GlideRoundTransform.CornerType.ALL))
                    .error(R.mipmap.loading)
            )
            .into(holder.binding.ivHomeAvatar)
    }

    fun addData(lists: List<UserInfo>) {
        data.addAll(lists)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list object itself, so it always reflects the adapter's current
     * contents.
     */
    fun getData(): List<UserInfo> {
        return data
    }

    /**
     * Replacing rather than appending means an empty argument leaves no rows.
     */
    fun refresh(lists: List<UserInfo>) {
        data.clear()
        data.addAll(lists)
        notifyDataSetChanged()
    }

}
