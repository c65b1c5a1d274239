/*
 * A check box that ignores user taps while isManual is true, because toggle is skipped; code can
 * still set the checked state.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

class ManualCheckBox : AppCompatCheckBox {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Defaults to true, so toggling is blocked until this is cleared.
     */
    var isManual = true

    override fun toggle() {
        if (isManual != true)
            super.toggle()
    }
}
