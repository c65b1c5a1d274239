/*
 * Rounds timetable-change rows into cards and draws grey lines between consecutive rows of type 1.
 * super.onDrawOver first sets every child's outline through getRoundMode. This pass then draws the
 * lines with a fresh Paint whose alpha follows each child's alpha and whose coordinates include
 * the child's translation.
 */
package com.renvirix.ui.dividers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.ui.dividers.outline.RoundMode

private const val VIEW_TYPE_MIDDLE: Int = 0

private const val VIEW_TYPE_NONE: Int = 1

class TimetableChangesItemDecoration(
    val context: Context
) : RoundItemDecoration() {

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.color(R.color.grey_dark)
            strokeWidth = 1f
        }
        val alpha = paint.alpha
        recyclerView.children.forEach { childView ->
            val left = childView.paddingStart.toFloat() + childView.translationX
            val bottom = childView.bottom.toFloat() + childView.translationY
            val right = childView.right.toFloat() + childView.translationX
            recyclerView.getChildViewHolder(childView).let { viewHolder ->
                val previousViewHolder =
                    recyclerView.findViewHolderForAdapterPosition(viewHolder.adapterPosition - 1)

                val nextViewHolder = recyclerView.findNeighbourViewHolder(viewHolder, 1)
                when (getItemType(previousViewHolder, viewHolder, nextViewHolder)) {
                    VIEW_TYPE_MIDDLE -> {
                        // Scales the base alpha by the row's alpha, so fading rows fade their
                        // line. For example, 255 at a view alpha of 0.4 gives 102.
                        paint.alpha = (alpha * childView.alpha).toInt()
                        canvas.drawLine(left, bottom, right, bottom, paint)
                    }
                    VIEW_TYPE_NONE -> {
                        //do nothing for bottom item
                    }
                }
            }
        }
    }

    private fun getItemType(
        previousChildViewHolder: RecyclerView.ViewHolder?,
        currentViewHolder: RecyclerView.ViewHolder?,
        nextChildViewHolder: RecyclerView.ViewHolder?
    ): Int {
        val previousType = previousChildViewHolder?.itemViewType ?: 0
        val currentType = currentViewHolder?.itemViewType ?: 0
        val nextType = nextChildViewHolder?.itemViewType ?: 0
        // Only a type 1 row followed by another type 1 row gets a line. Null holders count as type
        // 0, and the previous row does not affect the result. For example, types 1,1,2 draw a line
        // under the first row only.
        return if (currentType != 1 || nextType != 1) VIEW_TYPE_NONE else VIEW_TYPE_MIDDLE
    }

    override fun getRoundMode(
        previousChildViewHolder: RecyclerView.ViewHolder?,
        currentViewHolder: RecyclerView.ViewHolder?,
        nextChildViewHolder: RecyclerView.ViewHolder?
    ): RoundMode {

        val previousType = previousChildViewHolder?.itemViewType ?: 0
        val currentType = currentViewHolder?.itemViewType ?: 0
        val nextType = nextChildViewHolder?.itemViewType ?: 0

        // Type 0 rows are never rounded and type 2 rows are always fully rounded. Other rows form
        // cards bounded by type 0 or null neighbours, so 0,1,1,1,0 gives TOP, NONE, BOTTOM for the
        // 1s. A neighbouring 2 does not end a card: 0,1,2 gives TOP for the 1.
        return when {
            currentType == 0 -> RoundMode.NONE
            currentType == 2 -> RoundMode.ALL
            previousType == 0 && nextType == 0 -> RoundMode.ALL
            previousType == 0 && nextType != 0 -> RoundMode.TOP
            previousType != 0 && nextType == 0 -> RoundMode.BOTTOM
            else -> RoundMode.NONE
        }
    }
}
