/*
 * Base for RecyclerView decorations that draw each visible row with its neighbours in view.
 * onDrawOver runs after the rows themselves are drawn. It walks every attached child and passes it
 * to decorate, together with the holders one adapter position before and after.
 */
package com.renvirix.ui.dividers

import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemDecoration : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, recyclerView, state)

        recyclerView.children.forEach {
            val viewHolder = recyclerView.getChildViewHolder(it)
            val previousViewHolder = recyclerView.findNeighbourViewHolder(viewHolder, -1)
            val nextViewHolder = recyclerView.findNeighbourViewHolder(viewHolder, 1)

            decorate(c, previousViewHolder, viewHolder, nextViewHolder, it)
        }
    }

    /**
     * Called for every attached child on every draw pass. A neighbour that is not laid out, such
     * as a row scrolled off screen, arrives as null.
     */
    abstract fun decorate(canvas: Canvas,
                          previousChildViewHolder: RecyclerView.ViewHolder?,
                          viewHolder: RecyclerView.ViewHolder?,
                          nextViewHolder: RecyclerView.ViewHolder?,
                          view: View)
}

/**
 * The laid-out holder [offset] positions from [viewHolder], or null. A row being removed has no
 * adapter position (-1) and so no neighbours; -1 + 1 would otherwise name the first row.
 */
internal fun RecyclerView.findNeighbourViewHolder(viewHolder: RecyclerView.ViewHolder, offset: Int): RecyclerView.ViewHolder? =
    if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) null
    else findViewHolderForAdapterPosition(viewHolder.adapterPosition + offset)
