/*
 * Shows a list of photos followed by one add tile, and passes taps to an IAlbumChooseListener.
 * Photos fill positions 0 to list.size-1 and the add tile always sits at position list.size, so
 * getItemCount, getItemViewType and onBindViewHolder all depend on that one-slot offset.
 * addDatas(Photo) puts a new photo at the front, while addDatas(List) replaces the whole list. The
 * add tile hides when exactly 9 photos are held, and each photo shows a label chosen from its
 * status string.
 */
package com.renbetor.app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renbetor.app.R
import com.renbetor.app.bean.Photo
import com.renbetor.app.databinding.LayoutAlbumItemBinding

/**
 * The list is kept by reference and changed in place, so getData returns the same instance the
 * caller passed in, and the caller sees every change.
 */
class AlbumAdapter(
    private val context: Context,
    private val list: MutableList<Photo>,
    private val listener: IAlbumChooseListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var mSelectorPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ADD) {
            val view = layoutInflater.inflate(R.layout.layout_album_add_item, parent, false)
            AddHolder(view)
        } else {
            val binding = LayoutAlbumItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            AlbumHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the add tile: with 3 photos the count is 4, and position 3 is the
        // tile.
        return list.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddHolder) {
            // The add item is hidden once 9 photos are present
            holder.itemView.visibility = if (list.size == 9) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener {
                mSelectorPosition = -1
                listener?.onShowPicDialog()
            }
        } else if (holder is AlbumHolder) {
            if (list.isNullOrEmpty() || list.size <= 0) return
            // Direct indexing works here because getItemViewType gives an AlbumHolder only for
            // positions below list.size.
            val photo = list[position]
            // A photo with an empty thumb gets no image, no status label and no click listener.
            if (!TextUtils.isEmpty(photo.thumb)) {
                Glide.with(context).load(photo.thumb).apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                    .into(holder.binding.ivPhoto)
                // Status "0" shows the in-review label, "1" and "3" hide the label, and "2" shows
                // the not-uploaded label.
                if (TextUtils.equals(photo.status, "0")) {
                    holder.binding.tvStatus.visibility = View.VISIBLE
                    holder.binding.tvStatus.text = context.getString(R.string.in_review)
                } else if (TextUtils.equals(photo.status, "1") || TextUtils.equals(
                        photo.status,
                        "3"
                    )
                ) {
                    holder.binding.tvStatus.visibility = View.GONE
                } else if (TextUtils.equals(photo.status, "2")) {
                    holder.binding.tvStatus.visibility = View.VISIBLE
                    holder.binding.tvStatus.text = context.getString(R.string.not_upload)
                }
                holder.itemView.setOnClickListener {
                    listener?.onShowPreviewDialog(photo, holder.bindingAdapterPosition)
                }
            }
        }
    }

    fun addDatas(photo: Photo) {
        // Inserting at index 0 moves the add tile from list.size-1 to list.size. Rebinding the
        // tile at its new position runs the 9-photo visibility check again, so going from 8 to 9
        // photos hides it.
        list.add(0, photo)
        notifyItemInserted(0)
        notifyItemChanged(list.size)
    }

    fun addDatas(photos: List<Photo>) {
        // This replaces the contents instead of appending, so afterwards the caller's list holds
        // exactly the given photos.
        list.clear()
        list.addAll(photos)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the add tile: with 2 photos, positions 0 and 1 are photos and
        // position 2 is the tile.
        return if (position == list.size) TYPE_ADD else TYPE_ITEM
    }

    fun getData() = list

    class AlbumHolder(val binding: LayoutAlbumItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AddHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val TYPE_ADD = 1
        private const val TYPE_ITEM = 2
    }
}
