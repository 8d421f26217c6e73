package com.renbetor.app.adapter

/**
 * Tap on a price card, with the card tapped before it.
 */
interface OnItemClickListener {
    fun onItemClick(position: Int, lastPosition: Int)
}
