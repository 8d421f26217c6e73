/*
 * Shows a mutable list of users as cards bound through view binding, each with avatar, an age,
 * constellation and income line, name with a VIP icon for member level 2, a hot badge and a chat
 * icon. addData appends to the backing list and refresh replaces its contents; both then redraw
 * every row. Row and chat taps go to the listener with the bound position.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.easeui.utils.GlideRoundTransform
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.LayoutHeartbeatItemBinding
import com.renbetor.app.utils.ValueToParam

/**
 * data is a public MutableList changed in place by addData and refresh, so the list handed to the
 * constructor is the one they modify.
 */
class HeartbeatAdapter(private val context: Context,val data: MutableList<UserInfo>, private val listener: OnRecyclerViewItemClickListener) :
    RecyclerView.Adapter<HeartbeatAdapter.HeartbeatHolder>() {

    class HeartbeatHolder(val binding: LayoutHeartbeatItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartbeatHolder {
        return HeartbeatHolder(
            LayoutHeartbeatItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: HeartbeatHolder, position: Int) {
        val userInfo = data[position]
        Glide.with(context).load(userInfo.face).apply(
            RequestOptions().transform(GlideRoundTransform(context,5f,
                GlideRoundTransform.CornerType.TOP)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading)
        ).into(holder.binding.ivAvatar)

        // For age 25 this reads "25<age_unit> | <constellation> | <income name>", both labels
        // coming from ValueToParam.
        holder.binding.tvInfo.setText("${userInfo.age}${context.getString(R.string.age_unit)} | ${
            ValueToParam.setConstellation(
                context,userInfo.constell)} | ${ValueToParam.getIncomeName(context, userInfo.income)}")
        holder.binding.tvName.setText(userInfo.username)

        // Levels 0 and 1 clear the compound drawables so a recycled row drops a VIP icon set for
        // an earlier user. Level 2 places the icon at the end of the name.
        if(userInfo.is_member==0 || userInfo.is_member==1){
            holder.binding.tvName.setCompoundDrawables(null,null,null,null)
        }else if(userInfo.is_member==2){
            val drawable: Drawable? = context.resources.getDrawable(R.mipmap.ic_home_vip)
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set to its minimum size first.
            drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
            holder.binding.tvName.setCompoundDrawables(null,null,drawable,null)
        }
        // GONE rather than INVISIBLE, so the badge takes no space when hot is not 1.
        holder.binding.ivHot.setVisibility(if(userInfo.hot==1) View.VISIBLE else View.GONE)
        holder.binding.root.setOnClickListener {
            listener.onItemClick(position)
        }
        holder.binding.ivChat.setOnClickListener {
            listener.onItemClickByView(position,holder.binding.ivChat)
        }
    }

    /**
     * Appends to the current rows, then redraws the whole list instead of notifying only the
     * inserted range.
     */
    fun addData(lists: List<UserInfo>){
        data.addAll(lists)
        notifyDataSetChanged()
    }

    /**
     * Clears and refills the same list object, keeping the reference shared with the caller
     * intact.
     */
    fun refresh(lists: List<UserInfo>){
        data.clear()
        data.addAll(lists)
        notifyDataSetChanged()
    }

}
