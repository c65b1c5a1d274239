/*
 * Draws an inset divider under a row only when it and the next row are both of view type 1 or 2.
 * The divider follows the row's translation and alpha, so animated rows carry their divider with
 * them. The Paint is built once and reused, and its alpha is recomputed before every line.
 */
package com.renvirix.ui.dividers

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.common.extension.dpToPx

class InventoryDividerItemDecoration(@ColorInt color: Int) : BaseItemDecoration() {

    companion object {
        private const val STROKE_WIDTH = 0.5f
        private const val LEFT_PADDING = 24
        private const val RIGHT_PADDING = 16
    }

    private val paint = Paint().apply {
        this.color = color
        strokeWidth = STROKE_WIDTH.dpToPx().toFloat()
    }
    /**
     * Base alpha of the colour, captured once because paint.alpha is overwritten for each row. For
     * example, 255 times a view alpha of 0.5 gives 127.
     */
    private val alpha = paint.alpha

    override fun decorate(
        canvas: Canvas,
        previousChildViewHolder: RecyclerView.ViewHolder?,
        viewHolder: RecyclerView.ViewHolder?,
        nextViewHolder: RecyclerView.ViewHolder?,
        view: View
    ) {
        val offset = paint.strokeWidth / 2

        if (shouldDecorate(previousChildViewHolder, viewHolder, nextViewHolder)) {

            with(view) {
                paint.alpha = (this@InventoryDividerItemDecoration.alpha * getAlpha()).toInt()
                // Adding half the stroke width puts the line's top edge on the row's bottom, then
                // translationY is added. The ends are inset 24dp on the left and 16dp on the
                // right, converted with dpToPx.
                val posY = bottom.toFloat() + offset + getTranslationY()
                canvas.drawLine(left.toFloat() + getTranslationX() + LEFT_PADDING.dpToPx(),
                    posY,
                    right.toFloat() + getTranslationX() - RIGHT_PADDING.dpToPx(),
                    posY,
                    paint)
            }
        }
    }

    private fun shouldDecorate(
        previousChildViewHolder: RecyclerView.ViewHolder?,
        currentViewHolder: RecyclerView.ViewHolder?,
        nextChildViewHolder: RecyclerView.ViewHolder?): Boolean {

        val currentType = currentViewHolder?.itemViewType
        val nextType = nextChildViewHolder?.itemViewType

        // Divider only between two consecutive items of view type 1 or 2
        val isCurrentMiddle = currentType == 2 || currentType == 1
        val isNextMiddle = nextType == 2 || nextType == 1

        return isCurrentMiddle && isNextMiddle
    }
}
