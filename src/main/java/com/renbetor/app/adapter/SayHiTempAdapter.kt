/*
 * Lists greeting templates, each row holding a text and a checkbox mirroring the item's checked
 * field. Selection is driven from outside: a row click only reports its position to the listener,
 * and the caller is expected to update the data and rebind. addData appends into the mutable list
 * passed in at construction.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbetor.app.R
import com.renbetor.app.bean.SayHiListBean

class SayHiTempAdapter(
        private val context: Context,
        private var list: MutableList<SayHiListBean.ListsBean>,
        private val listener: OnRecyclerViewItemClickListener
) : RecyclerView.Adapter<SayHiTempAdapter.SayHiListItemHolder>() {


    private var layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SayHiListItemHolder {
        val view = layoutInflater.inflate(R.layout.layout_say_hi_temp_item, parent, false)
        return SayHiListItemHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SayHiListItemHolder, position: Int) {
        val data= list[position]
        holder.tv_content.text = data.name
        // The checkbox only mirrors the stored flag; nothing here writes data.checked back, so
        // changing selection requires updating the item and notifying the adapter.
        holder.cb_select.isChecked = data.checked
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    fun addData(lists: List<SayHiListBean.ListsBean>){
        // addAll mutates the same MutableList object the caller passed in, so the caller's
        // reference sees the new items too.
        list.addAll(lists)
        notifyDataSetChanged()
    }

    /**
     * Holds the two views found once per holder, so binds do not repeat the lookups.
     */
    class SayHiListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_content: TextView = itemView.findViewById(R.id.tv_content)
        val cb_select: CheckBox = itemView.findViewById(R.id.cb_select)
    }
}
