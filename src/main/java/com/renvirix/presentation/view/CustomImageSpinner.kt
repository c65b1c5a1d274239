package com.renvirix.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.LayoutCustomImageSpinnerBinding

/**
 * Spinner with an icon and a label (layout_custom_image_spinner); its items open in a popup list.
 */
class CustomImageSpinner : ConstraintLayout {

    private val binding = LayoutCustomImageSpinnerBinding.inflate(LayoutInflater.from(context), this)
    private var items: Array<String>? = null
    private val popUp = ListPopupWindow(context).apply {
        anchorView = binding.tvItem
        isModal = true
        setOnDismissListener { binding.ibDropDown.isActivated = false }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setOnSingleClickListener { showPopUp() }
        binding.ibDropDown.setOnSingleClickListener { showPopUp() }
    }

    private fun showPopUp() {
        binding.ibDropDown.isActivated = true
        popUp.show()
    }

    fun setSpinnerLabel(label: String) {
        binding.tvLabel.text = label
    }

    fun setSpinnerIcon(@DrawableRes iconRes: Int) {
        binding.spinnerIcon.setImageResource(iconRes)
    }

    fun setAdapter(adapter: ArrayAdapter<String>, array: Array<String>) {
        popUp.setAdapter(adapter)
        items = array
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        popUp.setOnItemClickListener(listener)
    }

    /**
     * Shows the item at position as the chosen one and closes the popup.
     */
    fun setSelection(position: Int) {
        binding.tvItem.text = items?.getOrNull(position).orEmpty()
        popUp.dismiss()
    }

    /**
     * Shows text as the chosen item; with filter false the popup closes, with true it opens.
     */
    fun setText(text: String, filter: Boolean) {
        binding.tvItem.text = text
        if (filter) showPopUp() else popUp.dismiss()
    }
}
