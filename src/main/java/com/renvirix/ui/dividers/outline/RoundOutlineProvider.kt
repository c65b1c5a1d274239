package com.renvirix.ui.dividers.outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounded rectangle outline; roundMode picks which ends are rounded. An unrounded end is pushed
 * past the view's edge by the radius, so its corners are cut off straight.
 */
class RoundOutlineProvider(private val cornerRadius: Float, var roundMode: RoundMode) : ViewOutlineProvider() {

    constructor(cornerRadius: Int, roundMode: RoundMode) : this(cornerRadius.toFloat(), roundMode)

    override fun getOutline(view: View, outline: Outline) {
        val radius = cornerRadius.toInt()
        val top = if (roundMode == RoundMode.TOP || roundMode == RoundMode.ALL) 0 else -radius
        val bottom = if (roundMode == RoundMode.BOTTOM || roundMode == RoundMode.ALL) view.height else view.height + radius
        if (roundMode == RoundMode.NONE) {
            outline.setRect(0, 0, view.width, view.height)
        } else {
            outline.setRoundRect(0, top, view.width, bottom, cornerRadius)
        }
    }
}
