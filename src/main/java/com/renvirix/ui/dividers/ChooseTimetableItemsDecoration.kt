/*
 * Draws a 1px grey line under each visible row whose next row has the same view type, so every row
 * in a run of one type gets a separator except the last. Only the next holder is consulted, and
 * the line is drawn over the items at the child's bottom edge.
 */
package com.renvirix.ui.dividers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.common.extension.color

private const val VIEW_TYPE_MIDDLE: Int = 0

private const val VIEW_TYPE_NONE: Int = 1

class ChooseTimetableItemsDecoration(
        val cornerRadius: Float = 30f,
        val context: Context) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)

        recyclerView.children.forEach { childView ->
            recyclerView.getChildViewHolder(childView).let { viewHolder ->
                val nextViewHolder = recyclerView.findNeighbourViewHolder(viewHolder, 1)

                // The line runs from half the child's start padding to its right edge, and neither
                // end includes the child's translation.
                val left = (childView.paddingStart/2).toFloat()
                val bottom = childView.bottom.toFloat()
                val right = childView.right.toFloat()

                when (getItemType(viewHolder, nextViewHolder)) {
                    VIEW_TYPE_MIDDLE -> {
                        canvas.drawLine(left, bottom, right, bottom, getDividerPaint())
                    }
                    VIEW_TYPE_NONE -> {
                        //do nothing for bottom item
                    }
                }

            }
        }
    }

    /**
     * Null on either side counts as a distinct type, so a row whose next row is missing or off
     * screen gets no line. For example, types 3,3,5 give a line under the first row only.
     */
    private fun getItemType(viewHolder: RecyclerView.ViewHolder?, nextViewHolder: RecyclerView.ViewHolder?): Int {
        val currentType = viewHolder?.itemViewType
        val nextType = nextViewHolder?.itemViewType
        return if (currentType != nextType) {
            VIEW_TYPE_NONE
        } else {
            VIEW_TYPE_MIDDLE
        }
    }

    private fun getDividerPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.color(R.color.grey_dark)
        strokeWidth = 1f //TODO change to 0.5dp?
    }
}
