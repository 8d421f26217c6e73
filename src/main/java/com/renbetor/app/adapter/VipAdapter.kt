/*
 * Shows a list of VipPrice entries as price cards and uses each entry's selected flag to choose
 * one of two layouts in getItemViewType. onBindViewHolder first resets the background and tag
 * views. It then fills the month, discount and tag text by position 0, 1 or 2, and the price and
 * total from the entry. A click passes the tapped position and the previously tapped one to the
 * listener, then stores the new one in lastSelected. The adapter never changes the selected flags
 * itself.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbetor.app.R
import com.renbetor.app.bean.VipPrice

class VipAdapter constructor(
    private val context: Context,
    private val list: List<VipPrice>,
    private var listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_SELECTED = 1
        private const val TYPE_UNSELECTED = 2
    }

    /**
     * Starts at 1, so the first click reports 1 as the previous position whichever entry is marked
     * selected.
     */
    private var lastSelected = 1
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SELECTED) {
            val view = layoutInflater.inflate(R.layout.layout_vip_price_selected, parent, false)
            SelectedHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.layout_vip_price_unselected, parent, false)
            UnSelectedHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Views are reused across positions, so every bind first restores a visible background and
        // a hidden tag before the selected state adjusts them.
        holder.itemView.findViewById<ImageView>(R.id.iv_bg).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility =View.GONE
        if (list[position].selected) {
            // Position 0 never shows the tag even when selected. A selected entry at position 2,
            // for example, shows tv_tag with the six-month tag text.
            if (position != 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
            }
            holder.itemView.findViewById<ImageView>(R.id.iv_bg)
                .setImageResource(R.mipmap.ic_price_selected)
        }else {
            holder.itemView.findViewById<ImageView>(R.id.iv_bg)
                .setImageResource(R.mipmap.ic_price_unselected)

        }
        // Only positions 0 to 2 get month, discount and tag text here. Any later position leaves
        // these views as they were.
        when (position) {
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_preferential).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_price).text = context.getString(R.string.one_month_price)
                holder.itemView.findViewById<TextView>(R.id.tv_month).text = "1"
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_preferential).apply {
                    visibility =View.VISIBLE
                    text = context.getString(R.string.preferential_75)
                }
                holder.itemView.findViewById<TextView>(R.id.tv_price).text = context.getString(R.string.twelve_month_price)
                holder.itemView.findViewById<TextView>(R.id.tv_month).text = "12"
                holder.itemView.findViewById<TextView>(R.id.tv_tag).text = context.getString(R.string.twelve_month_tag)
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_preferential).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.preferential_60)
                }
                holder.itemView.findViewById<TextView>(R.id.tv_price).text = context.getString(R.string.six_month_price)
                holder.itemView.findViewById<TextView>(R.id.tv_month).text = "6"
                holder.itemView.findViewById<TextView>(R.id.tv_tag).text = context.getString(R.string.six_month_tag)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = list[position].price

        holder.itemView.findViewById<TextView>(R.id.tv_total_price).text = list[position].total_price

        // The listener gets the position captured at bind time and the old lastSelected before it
        // is overwritten, so tapping 2 after 0 calls onItemClick(2, 0).
        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<ImageView>(R.id.iv_bg).visibility = View.INVISIBLE
            listener.onItemClick(position,lastSelected)
            lastSelected = position
        }
    }

    /**
     * Selected and unselected entries have different view types, so RecyclerView keeps and reuses
     * their holders separately.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].selected) {
            TYPE_SELECTED
        } else {
            TYPE_UNSELECTED
        }
    }

    class SelectedHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
    class UnSelectedHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
