/*
 * A vertical toolbar view that inflates its button layout, sends each button tap to the attached
 * RichEditor as a formatting call, and mirrors the formatting the editor reports back into the
 * buttons' selected states. Construction reads XML attributes, builds the color pager and the
 * heading-size labels, then wires click listeners. The editor is attached later through
 * richEditor, whose setter registers the decoration listener; until then every richEditor?. call
 * does nothing. Three extra panes (colors, sizes, list spacing) share one rule: hideExtra closes
 * all of them before a tap or an editor update, and only then may one be reopened.
 */
package com.renvirix.richeditor.toolbar

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.renvirix.richeditor.R
import com.renvirix.richeditor.databinding.EditButtonsLayoutBinding
import com.renvirix.richeditor.editor.RichEditor

class TextEditControls @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {
    /**
     * Inflated with this view as the parent. It is declared above the init block, so it exists
     * before init touches any button.
     */
    private val binding: EditButtonsLayoutBinding =
        EditButtonsLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigning a non-null editor registers this toolbar's decoration listener on it before the
     * reference is stored. Assigning null only clears the reference.
     */
    var richEditor: RichEditor? = null
        set(value) {
            value?.also { addDecorationChangeListener(it) }
            field = value
        }

    /**
     * Two groups of colors handed as nested arrays to ColorPagerAdapter in setColors; the dot
     * indicator follows the pager over them.
     */
    private val colors = arrayOf(
        arrayOf(
            Color.parseColor("#0820B2"),
            Color.parseColor("#05C469"),
            Color.parseColor("#FFCE00"),
            Color.parseColor("#FF7E00"),
            Color.parseColor("#FF0042"),
            Color.parseColor("#FF00FF"),
            Color.parseColor("#663399"),
        ),
        arrayOf(
            Color.parseColor("#000000"),
            Color.parseColor("#464646"),
            Color.parseColor("#797979"),
            Color.parseColor("#D1D1D1"),
            Color.parseColor("#FFFFFF"),
        )
    )

    /**
     * Label paired with the value passed to RichEditor.setHeading; -1 is the plain-text entry.
     */
    private val sizes = listOf(
        "Header" to 1,
        "Subheader" to 2,
        "Normal" to -1
    )

    /**
     * Stays 0 unless the colorItemBackground attribute sets it. setColors copies it into the
     * adapter once during init, so later assignments never reach the adapter.
     */
    var colorItemBackground: Int = 0

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)

        // Must run before setColors, which reads colorItemBackground set here.
        applyAttributes(context, attributeSet)
        setColors()
        setSizes()
        setListeners()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextEditControls,
            0, 0
        )
        // The item background attribute is applied to each button individually.
        listOf(
            binding.ibBold,
            binding.ibItalic,
            binding.ibUnderline,
            binding.ibStrikethrough,
            binding.ibTextSize,
            binding.ibFontColor,
            binding.ibDotList,
            binding.ibNumberList
        ).forEach {
            // ibIndent and ibOutdent are not in this list, so they keep the background from the
            // layout.
            it.background = ta.getDrawable(R.styleable.TextEditControls_android_itemBackground)
        }

        colorItemBackground = ta.getColor(R.styleable.TextEditControls_colorItemBackground, 0)

        // The attribute defaults to false, so the numbered-list button is shown unless it is
        // hidden explicitly.
        binding.ibNumberList.visibility =
            if (ta.getBoolean(R.styleable.TextEditControls_hideNumberList, false)) View.GONE else View.VISIBLE
        ta.recycle()
    }

    private fun setListeners() {
        binding.ibBold.setOnClickListener { it.styleText() }
        binding.ibItalic.setOnClickListener { it.styleText() }
        binding.ibUnderline.setOnClickListener { it.styleText() }
        binding.ibStrikethrough.setOnClickListener { it.styleText() }
        binding.ibTextSize.setOnClickListener { it.styleText() }
        binding.ibFontColor.setOnClickListener { it.styleText() }
        binding.ibDotList.setOnClickListener { it.styleText() }
        binding.ibNumberList.setOnClickListener { it.styleText() }
        binding.ibIndent.setOnClickListener { it.styleSpaces() }
        binding.ibOutdent.setOnClickListener { it.styleSpaces() }
    }

    private fun addDecorationChangeListener(richEditor: RichEditor) {
        richEditor.setOnDecorationChangeListener(object :
            RichEditor.OnDecorationStateListener {
            // Every update starts from a blank state, clearing selections and closing panes, then
            // re-selects only the types in the list. A list type reopens the spacing pane and
            // deselects the other list button.
            override fun onStateChangeListener(text: String, types: List<RichEditor.Type>) {
                clearSelection()
                hideExtra()
                types.forEach { type ->
                    when (type) {
                        is RichEditor.Type.Bold -> binding.ibBold.isSelected = true
                        is RichEditor.Type.Italic -> binding.ibItalic.isSelected = true
                        is RichEditor.Type.Strikethrough -> binding.ibStrikethrough.isSelected = true
                        is RichEditor.Type.Underline -> binding.ibUnderline.isSelected = true
                        is RichEditor.Type.OrderedList -> {
                            binding.ibDotList.isSelected = false
                            binding.ibNumberList.isSelected = true
                            binding.llExtraSpacing.visibility = View.VISIBLE
                        }
                        is RichEditor.Type.UnorderedList -> {
                            binding.ibNumberList.isSelected = false
                            binding.ibDotList.isSelected = true
                            binding.llExtraSpacing.visibility = View.VISIBLE
                        }
                        is RichEditor.Type.Color -> {
                            // The cast relies on setColors having installed a ColorPagerAdapter
                            // during init, before any editor can be attached.
                            val adapter = binding.vpExtraColors.adapter as ColorPagerAdapter
                            adapter.setActiveColor(type.value)
                        }
                    }
                }
            }
        })
    }

    private fun setColors() {
        // Picking a color applies it to the editor and closes every pane.
        val adapter = ColorPagerAdapter(colors) {
            richEditor?.setTextColor(it)
            hideExtra()
        }
        adapter.activeColorBackground = colorItemBackground
        binding.vpExtraColors.adapter = adapter
        binding.tlExtraColorsDots.setupWithViewPager(binding.vpExtraColors, true)
    }

    private fun setSizes() {
        sizes.forEach { (name, size) -> binding.llExtraSizes.addView(getSizeView(name, size)) }
    }

    private fun getSizeView(name: String, size: Int): View = TextView(this.context).apply {
        setOnClickListener {
            richEditor?.setHeading(size)
            hideExtra()
        }
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // 10 dp on the left, top and right and none at the bottom, converted through toPx.
            setMargins(10.toPx.toInt(), 10.toPx.toInt(), 10.toPx.toInt(), 0.toPx.toInt())
        }
        setPadding(7.toPx.toInt(), 3.toPx.toInt(), 7.toPx.toInt(), 3.toPx.toInt())

        // -1 marks plain text without a heading
        if (size == -1) {
            text = name
        } else {
            // Example: "Header" with size 1 becomes "<h3>Header</h3>" and "Subheader" becomes
            // "<h4>Subheader</h4>", so the label text is styled by the heading tag.
            val h = size + 2
            text = HtmlCompat.fromHtml(
                "<h$h>$name</h$h>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    }

    /**
     * Calls hideExtra first, so the text-size and color buttons are deselected before the toggle
     * at the end. Tapping either one therefore always leaves its pane open and the button
     * selected. Underline and strikethrough deselect each other in the toolbar.
     */
    private fun View.styleText() {
        hideExtra()
        when (id) {
            binding.ibBold.id -> richEditor?.setBold()
            binding.ibItalic.id -> richEditor?.setItalic()
            binding.ibUnderline.id -> {
                richEditor?.setUnderline()
                binding.ibStrikethrough.isSelected = false
            }
            binding.ibStrikethrough.id -> {
                richEditor?.setStrikeThrough()
                binding.ibUnderline.isSelected = false
            }
            binding.ibTextSize.id -> {
                binding.llExtraSizes.visibility = View.VISIBLE
            }
            binding.ibFontColor.id -> {
                binding.llExtraColorsPane.visibility = View.VISIBLE
            }
            binding.ibDotList.id -> {
                if (binding.ibNumberList.isSelected) {
                    binding.ibNumberList.isSelected = false
                }
                richEditor?.setBullets()
                // isSelected still holds the state from before the toggle below, so the spacing
                // pane opens only when the list is being switched on.
                if (!isSelected) binding.llExtraSpacing.visibility = View.VISIBLE
            }
            binding.ibNumberList.id -> {
                if (binding.ibDotList.isSelected) {
                    binding.ibDotList.isSelected = false
                }
                richEditor?.setNumbers()
                if (!isSelected) binding.llExtraSpacing.visibility = View.VISIBLE
            }
        }

        // Flips the tapped button after its branch has run, whichever branch that was.
        isSelected = !isSelected
    }

    /**
     * Unlike styleText, this neither closes panes nor toggles selection, so the spacing pane stays
     * open while indenting.
     */
    private fun View.styleSpaces() {
        when (id) {
            binding.ibOutdent.id -> richEditor?.setOutdent()
            binding.ibIndent.id -> richEditor?.setIndent()
        }
    }

    /**
     * ibFontColor is left out here. hideExtra, which always runs next in the listener, deselects
     * it.
     */
    private fun clearSelection() {
        listOf(
            binding.ibBold,
            binding.ibItalic,
            binding.ibUnderline,
            binding.ibStrikethrough,
            binding.ibTextSize,
            binding.ibDotList,
            binding.ibNumberList,
        ).forEach {
            it.isSelected = false
        }
    }

    /**
     * Also deselects the two buttons that open panes, so their selected state matches their pane's
     * visibility.
     */
    private fun hideExtra() {
        binding.llExtraColorsPane.visibility = View.GONE
        binding.ibFontColor.isSelected = false
        binding.llExtraSizes.visibility = View.GONE
        binding.ibTextSize.isSelected = false
        binding.llExtraSpacing.visibility = View.GONE
    }

    /**
     * Uses the system display metrics rather than this view's resources. Example: 10 dp at density
     * 2.0 gives 20f, and callers truncate it with toInt.
     */
    private val Number.toPx: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
}
