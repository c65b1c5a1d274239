/*
 * A vertical layout that shows HTML content in a text view, with a tappable label below it that
 * appears only when the text is taller than a line limit. Setting content turns opaque rgba colors
 * into hex, parses the HTML in compact mode, trims it and then measures again. Tapping the label
 * flips isExpanded, which tells the listener, swaps the label text, lifts or restores the limit
 * and measures again. Styled attributes are read before initViews runs, so custom label text and
 * color are in place when the label is set up.
 */
package com.renvirix.richeditor.colapsing_viewer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import com.renvirix.richeditor.R
import com.renvirix.richeditor.databinding.EditCollapsingViewerBinding

class CollapsingRichViewer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {
    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding = EditCollapsingViewerBinding.inflate(LayoutInflater.from(context), this)
    private var btnCollapsedText = "expand"
    private var btnExpandedText = "collapse"
    var btnCollapseColor = Color.BLACK
        set
   
    /**
     * The default of Int.MAX_VALUE means no limit; the setter applies the value to the text view
     * and measures again unless it is -1.
     */
    var maxLines = Int.MAX_VALUE
        set(value) {
            field = value
            binding.tvContent.maxLines = value
            if (value != -1)
                checkMaxLines()
        }
    /**
     * The listener runs before the views change; expanding sets the limit to Int.MAX_VALUE, and
     * collapsing restores maxLines.
     */
    var isExpanded = false
        set(value) {
            field = value
            onExpandedChanged?.invoke(field)
            binding.tvCollapse.text = if (field) btnExpandedText else btnCollapsedText
            binding.tvContent.maxLines = if (field) Int.MAX_VALUE else this.maxLines
            checkMaxLines()
        }
    private var onExpandedChanged: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        applyAttributes(context, attributeSet)
        initViews()
    }

    /**
     * The getter returns the plain text of the parsed spans, not the HTML that was set; a null
     * value is rendered as an empty string.
     */
    var content: String?
        get() = binding.tvContent.text?.toString()
        set(value) {
            binding.tvContent.text =
                HtmlCompat.fromHtml(
                    replaceColor(value ?: ""),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                    .trim()
            checkMaxLines()
        }

    // Rewrites opaque rgba(...) colors as hex, which the HTML parser understands
    private fun replaceColor(value: String): String {
        // Only an alpha of exactly 1 matches, so "color: rgba(255, 0, 16, 1)" becomes "color:
        // #ff0010", while "rgba(255,0,16,0.5)" stays unchanged.
        val pattern =
            """(color\s*:\s*rgba\(\s*(\d{1,3}),\s*(\d{1,3}),\s*(\d{1,3}),\s*1\s*\))""".toRegex()
        return value.replace(pattern) {
            val r = it.groups[2]?.value?.toIntOrNull()
            val g = it.groups[3]?.value?.toIntOrNull()
            val b = it.groups[4]?.value?.toIntOrNull()
            if (r != null && g != null && b != null)
                "color: #%02x%02x%02x".format(r, g, b)
            else
                it.value
        }
    }

    // Measures the content with and without the line limit and shows the
    // collapse button only when the full text is taller than the limited one
    private fun checkMaxLines() {
        // Keeps the limit the text view has now, such as Int.MAX_VALUE when expanded, so measuring
        // does not collapse expanded text.
        val maxLines = binding.tvContent.maxLines
        binding.tvContent.maxLines = this.maxLines
        // The first post reads the height with the configured limit and the second reads it with
        // no limit; h1 < h2 means the limit hides lines.
        post {
            val h1 = binding.tvContent.measuredHeight
            binding.tvContent.maxLines = Int.MAX_VALUE
            post {
                val h2 = binding.tvContent.measuredHeight
                binding.tvCollapse.visibility = if (h1 < h2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.tvContent.maxLines = maxLines
            }
        }
    }

    /**
     * Returns true only when the last laid-out line has ellipsized characters, and false before
     * the text view has a layout.
     */
    fun isEllipsize(): Boolean {
        binding.tvContent.layout?.let {
            val lastLine = it.lineCount - 1
            val ellipseCount = it.getEllipsisCount(lastLine)
            return if (ellipseCount > 0) {
                true
            } else {
                false
            }
        }
        return false
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CollapsingRichViewer, 0, 0).apply {
            btnCollapseColor =
                getColor(R.styleable.CollapsingRichViewer_expandableTextColor, Color.BLACK)
            btnCollapsedText =
                getString(R.styleable.CollapsingRichViewer_collapsedText) ?: btnCollapsedText
            btnExpandedText = getString(R.styleable.CollapsingRichViewer_expandedText) ?: btnExpandedText
            // Assigning here goes through the maxLines setter, which updates the text view and
            // schedules a measurement.
            maxLines = getInteger(R.styleable.CollapsingRichViewer_android_maxLines, Int.MAX_VALUE)
            recycle()
        }
    }

    fun setOnExpandedChanged(onChanged: ((Boolean) -> Unit)?) {
        onExpandedChanged = onChanged
    }

    private fun initViews() {
        binding.tvCollapse.apply {
            text = btnCollapsedText
            setTextColor(btnCollapseColor)
            setOnClickListener {
                isExpanded = !isExpanded
            }
        }
    }
}
