/*
 * Shows a titled radio option whose checked state follows this layout's selected state. Title and
 * subtitle are read from XML once in init. setSelected, setEnabled and the click hook all act on
 * the inner radio button.
 */
package com.renvirix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.LayoutCustomRadioButtonViewBinding

class CustomRadioButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding<LayoutCustomRadioButtonViewBinding>(createMethod = CreateMethod.INFLATE)

    init {
        val typedAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioButtonView)
        // Reads positions 0 and 1 of the CustomRadioButtonView styleable array, with 0 returned
        // when an attribute is not set.
        val title = typedAttributes.getResourceId(0, 0)
        val subtitle = typedAttributes.getResourceId(1, 0)
        typedAttributes.recycle()

        with(binding) {
            tvTitle.setText(context.getString(title))
            tvSubtitle.setText(context.getString(subtitle))
        }
    }

    /**
     * The radio button is checked first, and then super stores the selected flag, so isSelected
     * and the button agree after each call.
     */
    override fun setSelected(selected: Boolean) {
        binding.run {
            rbButton.isChecked = selected
        }
        super.setSelected(selected)
    }

    fun setOnRadioButtonClickListener(listener: () -> Unit) {
        binding.rbButton.setOnClickListener { listener() }
    }

    /**
     * Only the radio button changes; super is not called, so the layout's own enabled flag keeps
     * its previous value.
     */
    override fun setEnabled(isEnabled: Boolean) {
        binding.rbButton.isEnabled = isEnabled
    }
}
