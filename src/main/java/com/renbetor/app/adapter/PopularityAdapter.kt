/*
 * Shows a growing list of user profiles as cards, each with an avatar, a name, a time text, a
 * summary line and status badges. Rows are inflated from a fixed layout, and their views are
 * looked up by id on every bind. Clicks report only the row position to the listener, so callers
 * use getData to resolve that position to a UserInfo. addData replaces the list with a longer copy
 * and redraws every row.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.R
import com.renbetor.app.bean.UserInfo
import com.renbetor.app.utils.ValueToParam

class PopularityAdapter(
        private val context: Context,
        private var list: List<UserInfo>,
        private val listener: OnRecyclerViewItemClickListener
) : RecyclerView.Adapter<PopularityAdapter.PopularityHolder>() {

    /**
     * One inflater is made from the adapter's context and used for every row.
     */
    private var layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularityHolder {
        var view = layoutInflater.inflate(R.layout.layout_popularity_user_info_item, parent, false)
        return PopularityHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PopularityHolder, position: Int) {
        val data: UserInfo = list[position]
        // Both the placeholder and the error image are the default head, so a missing or failing
        // face URL still shows an avatar.
        Glide.with(context)
                .load(data.face)
                .apply(
                        RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.mipmap.ic_default_head)
                                .error(R.mipmap.ic_default_head)
                )
                .into(holder.itemView.findViewById(R.id.iv_avatar))

        // Any non-zero flag value shows the badge; only 0 hides it with GONE.
        holder.itemView.findViewById<ImageView>(R.id.iv_vip).visibility = if (data.is_member != 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.iv_identity).visibility = if (data.is_auth != 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.iv_video).visibility = if (data.is_video != 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.iv_education).visibility = if (data.is_academic == 0) View.GONE else View.VISIBLE
        // The summary joins three parts with "|". For age 28 it reads "28", then the age unit
        // string, then "|", then the income name from ValueToParam, then "|", then the address.
        holder.itemView.findViewById<TextView>(R.id.tv_info).text = data.age.toString() + context.getString(R.string.age_unit) + "|" + ValueToParam.getIncomeName(context, data.income) + "|" + data.address
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = data.addtime
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.username
        // The position captured at bind time is what the listener receives.
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    fun addData(lists: List<UserInfo>) {
        // Builds a new concatenated list rather than mutating the old one, so a list passed in by
        // the caller stays unchanged.
        list = list + lists
        notifyDataSetChanged()
    }

    /**
     * Returns the list currently shown, including appended pages, so click positions can be mapped
     * back to users.
     */
    fun getData(): List<UserInfo> {
        return list
    }

    fun refresh(lists: List<UserInfo>) {
        list = lists
        notifyDataSetChanged()
    }

    class PopularityHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
