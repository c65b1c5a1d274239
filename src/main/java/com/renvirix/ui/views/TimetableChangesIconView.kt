/*
 * Draws a small white, bold, all-caps badge that marks a timetable entry as replaced or cancelled.
 * Each constructor applies the same styling and starts the badge as REPLACED. setType then swaps
 * the label text and the background drawable to match the given type.
 */
package com.renvirix.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.renvirix.data.model.timetable.TimetableReplacementType
import com.renvirix.data.model.timetable.TimetableReplacementType.CANCELLED
import com.renvirix.data.model.timetable.TimetableReplacementType.REPLACED

class TimetableChangesIconView : AppCompatTextView {

    constructor(context: Context) :
            super(context) {
        // REPLACED stays as the starting look until a caller passes another type.
        setType(REPLACED)
        isAllCaps = true
        setTextColor(Color.WHITE)
        // getDimension returns pixels as a float, and toInt truncates it, so 2.75 becomes 2.
        val vertical = resources.getDimension(R.dimen.one_dip).toInt()
        val horizontal = resources.getDimension(R.dimen.std_padding).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        gravity = Gravity.CENTER
        // Passing the current typeface keeps its family and only adds the bold style.
        setTypeface(typeface, Typeface.BOLD)
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs) {
        // Same setup as the one-argument constructor. It runs after the superclass has read the
        // XML attributes, so these values override any matching XML ones.
        setType(REPLACED)
        isAllCaps = true
        setTextColor(Color.WHITE)
        val vertical = resources.getDimension(R.dimen.one_dip).toInt()
        val horizontal = resources.getDimension(R.dimen.std_padding).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        // Same setup again, with the given default style attribute passed on to the superclass.
        setType(REPLACED)
        isAllCaps = true
        setTextColor(Color.WHITE)
        val vertical = resources.getDimension(R.dimen.one_dip).toInt()
        val horizontal = resources.getDimension(R.dimen.std_padding).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
        invalidate()
    }

    /**
     * Text and background always change together, so the label and the background stay matched for
     * both REPLACED and CANCELLED.
     */
    fun setType(type: TimetableReplacementType) {
        when (type) {
            REPLACED -> {
                setText(R.string.timetable_substituted_text)
                background = context.drawable(R.drawable.bg_timetable_substituted)
            }
            CANCELLED -> {
                setText(R.string.timetable_cancelled_text)
                background = context.drawable(R.drawable.bg_timetable_cancelled)
            }
        }
    }
}
