/*
 * Lists blocked users, with each row showing an avatar, name, age, income text and the time the
 * entry was added. The list is kept by reference. addData appends to it and redraws every row, and
 * getItemBlackId maps a row position back to that entry's blackid for the caller. Income codes are
 * turned into display text by ValueToParam.getIncomeName.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.databinding.LayoutBlackListItemBinding
import com.renbetor.app.utils.ValueToParam

class BlacklistAdapter(private val context: Context, private var list: MutableList<UserInfo>) : RecyclerView.Adapter<BlacklistAdapter.BlacklistHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlacklistHolder {
        val binding = LayoutBlackListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BlacklistHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BlacklistHolder, position: Int) {
        val info = list[position]
        // The avatar view is found by id on itemView instead of through the binding. The default
        // head image covers both loading and failure.
        Glide.with(context).load(info.face)
            .apply(RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head))
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_avatar))
        val username = info.username
        // Name, income and addtime start empty and are written only when they are non-empty. Age
        // is always written: age 25 becomes "25" followed by the age_unit string.
        holder.binding.tvName.text = ""
        holder.binding.tvIncome.text = ""
        holder.binding.tvTime.text = ""
        if(!TextUtils.isEmpty(username)) {
            holder.binding.tvName.text = username
        }
        val age = info.age
        holder.binding.tvAge.text = "$age" + context.getString(R.string.age_unit)
        val income = info.income
        if(!TextUtils.isEmpty(income)) {
            holder.binding.tvIncome.text = ValueToParam.getIncomeName(context, income)
        }
        val addtime = info.addtime
        if(!TextUtils.isEmpty(addtime)) {
            holder.binding.tvTime.text = addtime
        }
    }
    fun addData(lists: List<UserInfo>){
        // This appends without clearing, so repeated calls add up. notifyDataSetChanged then
        // rebinds every row.
        list.addAll(lists)
        notifyDataSetChanged()
    }

    /**
     * position must be a valid index into the current list, because it is read with no bounds
     * check.
     */
    fun getItemBlackId(position: Int): Int {
        return list[position].blackid
    }

    class BlacklistHolder(val binding: LayoutBlackListItemBinding): RecyclerView.ViewHolder(binding.root)
}
