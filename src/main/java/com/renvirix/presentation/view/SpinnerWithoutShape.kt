/*
 * Overrides both CustomSpinner shape methods to return a drawable with a transparent fill, so the
 * spinner has no visible background in either state. The three constructors only pass their
 * arguments on.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * CustomSpinner drawn without its rounded background, in either state.
 */
class SpinnerWithoutShape : CustomSpinner {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getDefaultShape(): MaterialShapeDrawable = MaterialShapeDrawable().apply {
        fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    /**
     * Goes through getDefaultShape, so each call builds a new drawable rather than sharing one.
     */
    override fun getFocusedShape(): MaterialShapeDrawable = getDefaultShape()
}
