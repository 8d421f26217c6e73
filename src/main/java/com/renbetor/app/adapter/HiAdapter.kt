/*
 * Shows up to nine avatars from a HiListItem list, each with a sex icon. Holders look up their
 * views once by id. The adapter has no method that changes the list, so it shows whatever the list
 * held at construction.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.R
import com.renbetor.app.bean.HiListItem
import com.renbetor.love.common.round.CircleImageView

class HiAdapter(private val context: Context, private val list: List<HiListItem>) : RecyclerView.Adapter<HiAdapter.AvatarHolder>() {
    private var layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarHolder {
        val view = layoutInflater.inflate(R.layout.layout_hilist_item, parent, false)
        return AvatarHolder(view)
    }

    override fun getItemCount(): Int {
        // Caps the row count at nine: 20 items show 9 and 5 items show 5. onBindViewHolder
        // therefore never sees a position past 8.
        return if (list.size <= 9) list.size else 9
    }

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        val hiListItem = list[position]
        Glide.with(context).load(hiListItem.face).apply(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head)
        ).into(holder.iv_avatar)

        // TextUtils.equals accepts null, so a missing sex falls into the else branch like any
        // value other than "2".
        if (TextUtils.equals(hiListItem.sex, "2")) {
            holder.iv_sex.setImageResource(R.mipmap.ic_hi_nv)
        } else {
            holder.iv_sex.setImageResource(R.mipmap.ic_hi_n)
        }
    }

    class AvatarHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_avatar: CircleImageView
        val iv_sex: ImageView

        /**
         * findViewById runs once per holder. The lookups throw if the layout's views are not of
         * these types.
         */
        init {
            iv_avatar = itemView.findViewById(R.id.iv_avatar)
            iv_sex = itemView.findViewById(R.id.iv_sex)
        }
    }
}
