package com.renvirix.common.extension

/**
 * Layer insets in pixels, as combineDrawable hands them to LayerDrawable.setLayerInset.
 */
data class Inset(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
