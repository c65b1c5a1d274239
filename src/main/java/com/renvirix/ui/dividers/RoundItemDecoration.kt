/*
 * Rounds row corners by clipping each child to a RoundOutlineProvider. On every draw pass, a
 * subclass picks its RoundMode from the row and its neighbours.
 */
package com.renvirix.ui.dividers

import android.graphics.Canvas
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.ui.dividers.outline.RoundMode
import com.renvirix.ui.dividers.outline.RoundOutlineProvider

abstract class RoundItemDecoration(val cornerRadius: Float = 30f) : BaseItemDecoration() {

    override fun decorate(
        canvas: Canvas,
        previousChildViewHolder: RecyclerView.ViewHolder?,
        viewHolder: RecyclerView.ViewHolder?,
        nextViewHolder: RecyclerView.ViewHolder?,
        view: View
    ) {
        // A zero radius skips the row entirely and leaves its outline untouched.
        if (cornerRadius == 0f) return

        val roundMode = getRoundMode(previousChildViewHolder, viewHolder, nextViewHolder)
        val provider = view.outlineProvider

        // An installed provider is updated in place, and invalidateOutline makes the view rebuild
        // its outline with the new mode.
        if (provider is RoundOutlineProvider) {
            provider.roundMode = roundMode
            view.invalidateOutline()
        } else {
            // Clipping makes the row's content follow the rounded outline.
            view.outlineProvider = RoundOutlineProvider(cornerRadius, roundMode)
            view.clipToOutline = true
        }

    }

    abstract fun getRoundMode(previousChildViewHolder: RecyclerView.ViewHolder?,
                              currentViewHolder: RecyclerView.ViewHolder?,
                              nextChildViewHolder: RecyclerView.ViewHolder?): RoundMode


}
