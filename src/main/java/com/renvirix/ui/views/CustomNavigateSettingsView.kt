/*
 * Shows a settings row with a title, a subtitle and a count label, where only the count label
 * reacts to taps and can be greyed out. Title and subtitle are read from XML attributes once, at
 * construction. The count text, the disabled look, the tap action and a white background are
 * applied later through the public methods.
 */
package com.renvirix.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.LayoutCustonNavigateSettingsViewBinding

class CustomNavigateSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Built with CreateMethod.INFLATE, so the delegate inflates the layout itself rather than
     * binding to existing children.
     */
    private val binding by viewBinding<LayoutCustonNavigateSettingsViewBinding>(createMethod = CreateMethod.INFLATE)

    init {
        val typedAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomNavigateSettingsView)
        // Indices 1 and 2 are positions in the CustomNavigateSettingsView styleable array; 0 is
        // returned when the attribute is not set.
        val title = typedAttributes.getResourceId(1, 0)
        val subtitle = typedAttributes.getResourceId(2, 0)
        typedAttributes.recycle()

        with(binding) {
            tvTitle.setText(context.getString(title))
            tvSubtitle.setText(context.getString(subtitle))
        }
    }

    fun setCount(count: String) {
        binding.tvCount.text = count
    }

    /**
     * For true, the count label is disabled and its text and every non-null compound drawable are
     * tinted dark_grey1.
     */
    fun setDisabled(isDisabled: Boolean) {
        binding.run {
            if (isDisabled) {
                tvCount.isEnabled = !isDisabled
                tvCount.setTextColor(ContextCompat.getColor(context, R.color.dark_grey1))
                tvCount.compoundDrawables.map {
                    it?.setTint(ContextCompat.getColor(context, R.color.dark_grey1))
                }
            }
        }
    }

    /**
     * Overloads View.setOnClickListener with a Kotlin lambda and attaches it to the count label,
     * not to this layout.
     */
    fun setOnClickListener(listener: () -> Unit) {
        binding.run {
            tvCount.setOnClickListener { listener() }
        }
    }

    fun setWhiteBackgroundColor() {
        binding.run {
            root.setBackgroundColor(Color.WHITE)
        }
    }
}
