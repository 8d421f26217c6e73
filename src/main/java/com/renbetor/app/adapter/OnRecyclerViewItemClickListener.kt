package com.renbetor.app.adapter

import android.view.View

/**
 * Row taps of the list adapters: the whole row, or one of its views (chat, like, photo).
 */
interface OnRecyclerViewItemClickListener {
    fun onItemClick(position: Int)

    fun onItemClickByView(position: Int, view: View)
}
