/*
 * Renders a list of user cards whose layout depends on how many photos each user has.
 * getItemViewType maps the photo count to one of three view types, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the shared avatar, name and info views before
 * filling one, two or three photo slots. getItemViewType and onBindViewHolder branch on the same
 * count, so they must stay in step or a bind will look up photo views the inflated layout lacks.
 * Every tap is forwarded to the listener with the bound position, plus the tapped view for chat
 * and photo taps.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.easeui.utils.GlideRoundTransform
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.utils.ValueToParam

/**
 * The list is held as given; no method here replaces or copies it, so getItemCount and binding
 * always read the caller's list.
 */
class FindAdapter(private val context: Context, private var list: List<UserInfo>, private val listener: OnRecyclerViewItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType; ITEM_THREE also serves as the fallback for any
     * count other than 1 or 2.
     */
    companion object {
        const val ITEM_ONE = 1
        const val ITEM_TWO = 2
        const val ITEM_THREE = 3
    }

    /**
     * Built once from the constructor context and reused for every holder the adapter creates.
     */
    private var layoutInflater =  LayoutInflater.from(context)

    /**
     * The holder classes carry no fields; their type only marks which layout the itemView was
     * inflated from, and views are found by id on each bind.
     */
    class FindOneCellHolder(view: View) : RecyclerView.ViewHolder(view)
    class FindTwoCellHolder(view: View) : RecyclerView.ViewHolder(view)
    class FindThreeCellHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Any viewType other than ITEM_ONE or ITEM_TWO gets the three-photo layout. Inflating with
     * attachToRoot false leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        var holder: RecyclerView.ViewHolder
        when (viewType) {
            ITEM_ONE -> {
                view = layoutInflater.inflate(R.layout.layout_find_item1, parent, false)
                holder = FindOneCellHolder(view)
            }
            ITEM_TWO -> {
                view = layoutInflater.inflate(R.layout.layout_find_item2, parent, false)
                holder = FindTwoCellHolder(view)
            }
            else -> {
                view = layoutInflater.inflate(R.layout.layout_find_item3, parent, false)
                holder = FindThreeCellHolder(view)
            }
        }

        return holder
    }

    // The layout depends on how many photos the user has
    override fun getItemViewType(position: Int): Int {
        // A user with 4 photos maps to ITEM_THREE, and the bind then shows only the first three.
        return when (list.get(position).photo.size) {
            1 -> ITEM_ONE
            2 -> ITEM_TWO
            else -> ITEM_THREE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Views are looked up with findViewById on every bind, and click listeners are replaced each
     * time, so a recycled holder never keeps the previous user's callbacks.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userInfo = list.get(position)
        val iv_avatar: ImageView = holder.itemView.findViewById(R.id.iv_face)
        val tv_name: TextView = holder.itemView.findViewById(R.id.tv_name)
        val tv_info: TextView = holder.itemView.findViewById(R.id.tv_info)

        val iv_chat: ImageView = holder.itemView.findViewById(R.id.iv_chat)
        iv_chat.setOnClickListener {
            // Passing the chat icon itself lets the listener tell a chat tap apart from a photo
            // tap at the same position.
            listener.onItemClickByView(position,iv_chat)
        }
        // A null or empty name leaves the TextView's current text in place rather than setting an
        // empty string.
        if (!TextUtils.isEmpty(userInfo.username)) {
            tv_name.setText(userInfo.username)
        }
        // For age 25 and height 170 this reads "25<age_unit> | 170cm | <income name>", where the
        // income label comes from ValueToParam.getIncomeName.
        tv_info.setText("${userInfo.age}${context.getString(R.string.age_unit)} | ${userInfo.height}cm | ${
            ValueToParam.getIncomeName(
                context, userInfo.income)}")
        // The avatar is rounded on all corners with radius 90 and falls back to the default head
        // image while loading and on error.
        Glide.with(context).load(userInfo.face).apply(
            RequestOptions().transform(GlideRoundTransform(context,90f,
                GlideRoundTransform.CornerType.ALL)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head)
        ).into(iv_avatar)

        // A tap on the info block reports only the position, unlike the chat and photo taps.
        holder.itemView.findViewById<LinearLayout>(R.id.layout_info).setOnClickListener {
            listener.onItemClick(position)
        }
        // Branches on the same photo count as getItemViewType, so iv_photo2 and iv_photo3 are only
        // looked up in the branches whose layouts contain them.
        when (userInfo.photo.size) {
            1 -> {
                val iv_photo:ImageView = holder.itemView.findViewById(R.id.iv_photo1)
                // A single photo is rounded only along its bottom edge.
                Glide.with(context).load(userInfo.photo[0]).apply(
                    RequestOptions().transform(GlideRoundTransform(context, 4f,
                        GlideRoundTransform.CornerType.BOTTOM)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.loading)
                ).into(iv_photo)
                iv_photo.setOnClickListener {
                    listener.onItemClickByView(position,iv_photo)
                }
            }
            2 -> {
                val iv_photo1:ImageView = holder.itemView.findViewById(R.id.iv_photo1)
                val iv_photo2:ImageView = holder.itemView.findViewById(R.id.iv_photo2)
                // With two photos the left one rounds its bottom-left corner and the right one its
                // bottom-right, so the pair forms one strip rounded at the outer corners.
                Glide.with(context).load(userInfo.photo[0]).apply(
                    RequestOptions().transform(GlideRoundTransform(context, 4f,
                        GlideRoundTransform.CornerType.BOTTOM_LEFT)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.loading)
                ).into(iv_photo1)
                Glide.with(context).load(userInfo.photo[1]).apply(
                    RequestOptions().transform(GlideRoundTransform(context, 4f,
                        GlideRoundTransform.CornerType.BOTTOM_RIGHT)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.loading)
                ).into(iv_photo2)

                iv_photo1.setOnClickListener {
                    listener.onItemClickByView(position,iv_photo1)
                }
                iv_photo2.setOnClickListener {
                    listener.onItemClickByView(position,iv_photo2)
                }
            }
            else -> {
                val iv_photo1:ImageView = holder.itemView.findViewById(R.id.iv_photo1)
                val iv_photo2:ImageView = holder.itemView.findViewById(R.id.iv_photo2)
                val iv_photo3:ImageView = holder.itemView.findViewById(R.id.iv_photo3)
                // Only indices 0 to 2 are read here, so photos past the third are never shown.
                Glide.with(context).load(userInfo.photo.getOrNull(0)).apply(
                    RequestOptions().transform(GlideRoundTransform(context, 4f,
                        GlideRoundTransform.CornerType.BOTTOM_LEFT)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.loading)
                ).into(iv_photo1)
                // The middle photo has no round transform, so its corners stay square between the
                // two outer rounded ones.
                Glide.with(context).load(userInfo.photo.getOrNull(1)).apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.loading)
                ).into(iv_photo2)
                Glide.with(context).load(userInfo.photo.getOrNull(2)).apply(
                    RequestOptions().transform(GlideRoundTransform(context, 4f,
                        GlideRoundTransform.CornerType.BOTTOM_RIGHT)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.loading)
                ).into(iv_photo3)

                iv_photo1.setOnClickListener {
                    listener.onItemClickByView(position,iv_photo1)
                }
                iv_photo2.setOnClickListener {
                    listener.onItemClickByView(position,iv_photo2)
                }
                iv_photo3.setOnClickListener {
                    listener.onItemClickByView(position,iv_photo3)
                }
            }
        }
    }

}
