/*
 * Manages a list of attached pictures followed by one add tile at position list.size. It uses the
 * same slot layout as AlbumAdapter but has its own item layouts and no status label. The add tile
 * hides when exactly 9 pictures are held, and tapping it asks the listener to show the picture
 * dialog; tapping a picture asks for the preview. addData(Photo) adds to the front and
 * addData(List) appends, and both change the caller's list in place.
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
import com.renbetor.app.R
import com.renbetor.app.bean.Photo

class FeedbackAdapter(
    private val context: Context,
    private val list: MutableList<Photo>,
    private val listener: IAlbumChooseListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var mSelectorPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ADD) {
            val view = layoutInflater.inflate(R.layout.layout_pic_add_item, parent, false)
            AddHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.layout_pic_item, parent, false)
            AlbumHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return list.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddHolder) {
            // The add item is hidden once 9 pictures are present
            holder.itemView.visibility = if (list.size == 9) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener {
                mSelectorPosition = -1
                listener.onShowPicDialog()
            }
        } else if (holder is AlbumHolder) {
            if (list.isNullOrEmpty() || list.size <= 0) return
            val photo = list[position]
            if (!TextUtils.isEmpty(photo.thumb)) {
                // iv_photo is looked up once in the holder's constructor, so every later bind
                // reuses that lookup.
                Glide.with(context).load(photo.thumb).into(holder.iv_photo)
                holder.itemView.setOnClickListener {
                    listener.onShowPreviewDialog(photo, holder.bindingAdapterPosition)
                }
            } else {
                holder.iv_photo.setImageDrawable(null)
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    fun addData(photo: Photo) {
        list.add(0, photo)
        // Only when the 9th picture is added does the add tile, now at position 9, need rebinding
        // so its visibility check hides it. Below 9, the insert notification alone is enough.
        if (list.size == 9) {
            notifyItemInserted(0)
            notifyItemChanged(list.size)
        } else {
            notifyItemInserted(0)
        }
    }

    fun addData(photos: List<Photo>) {
        // This appends to the existing pictures instead of replacing them, unlike
        // AlbumAdapter.addDatas(List).
        list.addAll(photos)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // With 9 pictures, position 9 is the hidden add tile and the item count is 10.
        return if (position == list.size) TYPE_ADD else TYPE_ITEM
    }

    fun getData() = list

    class AlbumHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_photo = itemView.findViewById<ImageView>(R.id.iv_photo)
    }

    class AddHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val TYPE_ADD = 1
        private const val TYPE_ITEM = 2
    }
}
