/*
 * Read-only photo strip with one item per Photo, no add tile and no status label. Each item loads
 * its thumb into iv_pic when one is present. Every tap passes the photo and its position to the
 * listener's onShowPreviewDialog.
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

class DetailAlbumAdapter(private val context: Context, private val list: List<Photo>, private val listener: IAlbumChooseListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.layout_detail_photo_album_item, parent, false)
        return AlbumHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photo = list[position]
        if (!TextUtils.isEmpty(photo.thumb)) {
            Glide.with(context).load(photo.thumb).into(holder.itemView.findViewById<ImageView>(R.id.iv_pic))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_pic).setImageDrawable(null)
        }
        // The click listener is set even when thumb is empty, so an item with no image still opens
        // the preview.
        holder.itemView.setOnClickListener { listener.onShowPreviewDialog(photo, position) }
    }

    class AlbumHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
