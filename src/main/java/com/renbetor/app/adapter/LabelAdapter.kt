/*
 * Shows each string of a fixed list as one tag row inflated from layout_tag_item. The inflater
 * comes from the constructor's context, and each holder looks up tv_label once when it is created.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.renbetor.app.R

class LabelAdapter(private val context: Context, private val list: List<String>) : RecyclerView.Adapter<LabelAdapter.LabelHolder>() {
    private var layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val view = layoutInflater.inflate(R.layout.layout_tag_item, parent, false)
        return LabelHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        holder.tv_label.text = list[position]
    }

    class LabelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup throws if tv_label in the layout is not an AppCompatTextView.
         */
        val tv_label: AppCompatTextView = itemView.findViewById(R.id.tv_label)

    }
}
