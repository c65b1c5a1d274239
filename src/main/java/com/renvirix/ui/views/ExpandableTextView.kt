/*
 * Tracks expansion by whether maxLines equals Int.MAX_VALUE, and reports ellipsis and rotation
 * changes to callers through callbacks.
 */
package com.renvirix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that can expand to show all lines or collapse back to its default max lines
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Captured after the superclass has applied the XML attributes, so collapsing returns to the
     * configured line limit.
     */
    private val defaultMaxLines = maxLines

    private var onLayoutChangedListener: (() -> Unit)? = null
    /**
     * Starts at -1 so the first layout always calls the listener; later layouts call it only when
     * the display rotation differs from the stored one.
     */
    private var orientation = -1

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (orientation != display.rotation) {
            onLayoutChangedListener?.invoke()
            orientation = display.rotation
        }
    }

    /**
     * Toggles the limit: with a default of 3, the first call sets Int.MAX_VALUE and the next call
     * restores 3. If the default is already Int.MAX_VALUE, the view always counts as expanded.
     */
    fun expandCollapse() {
        maxLines = if (isExpanded()) defaultMaxLines else Int.MAX_VALUE
    }

    fun isExpanded(): Boolean {
        return maxLines == Int.MAX_VALUE
    }

    /**
     * Posted so the check runs after the pending layout; it passes true when the last laid-out
     * line has ellipsized characters.
     */
    fun isEllipsized(callBack: (Boolean) -> Unit) {
        post {
            val linesCount = layout.lineCount
            callBack(layout.getEllipsisCount(linesCount - 1) > 0)
        }
    }

    fun setOnLayoutChangedListener(callBack: () -> Unit) {
        onLayoutChangedListener = callBack
    }
}
