/*
 * Shows a titled switch row whose enabled and checked states live in its child views rather than
 * in the layout. XML attributes give the starting title, subtitle, checked and enabled values.
 * After that, the setters and the checked-change hook read and write the switch and the title
 * directly.
 */
package com.renvirix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.LayoutCustomSwitchViewBinding

class CustomSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding<LayoutCustomSwitchViewBinding>(createMethod = CreateMethod.INFLATE)

    init {
        val typedAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitchView)

        // Styleable positions: 0 is enabled (default true), 1 is checked (default false), 2 is the
        // title and 3 is the subtitle.
        val title = typedAttributes.getResourceId(2, 0)
        val subtitle = typedAttributes.getResourceId(3, 0)
        val isSwitched = typedAttributes.getBoolean(1, false)
        val isEnabled = typedAttributes.getBoolean(0, true)

        typedAttributes.recycle()

        with(binding) {
            tvTitle.setText(context.getString(title))
            tvSubtitle.setText(context.getString(subtitle))
            swSwitcher.isChecked = isSwitched
        }
        // Goes through the overridden setEnabled below, so the XML enabled value reaches both the
        // switch and the title.
        this.isEnabled = isEnabled
    }

    /**
     * super is not called, so the layout's own enabled flag is left untouched and the state is
     * kept in the two children.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.swSwitcher.isEnabled = enabled
        binding.tvTitle.isEnabled = enabled
    }

    /**
     * Returns true only when both the switch and the title are enabled, which holds after
     * setEnabled(true).
     */
    override fun isEnabled(): Boolean {
        return binding.swSwitcher.isEnabled && binding.tvTitle.isEnabled
    }

    fun setChecked(isChecked: Boolean) {
        binding.swSwitcher.isChecked = isChecked
    }

    fun isChecked() = binding.swSwitcher.isChecked

    fun setTitle(title: String) {
        binding.tvTitle.setText(title)
    }

    fun setSubtitle(subtitle: String) {
        binding.tvSubtitle.setText(subtitle)
    }

    /**
     * Replaces any earlier listener; CompoundButton also calls it when setChecked changes the
     * state from code.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        binding.swSwitcher.setOnCheckedChangeListener { compoundButton, isChecked ->
            listener(isChecked)
        }
    }
}
