/*
 * Shows an inflated two-item menu inside a focusable PopupWindow dropped below an anchor view.
 * Tapping either item reports ENTRY or REMARK to the listener and then dismisses the popup. Every
 * dismissal, including the one after an item tap, then reports NONE through the dismiss listener.
 * The item handlers, dismiss and onDetachedFromWindow all go through the shared popup reference,
 * so they do nothing until showPopUpWindow has run.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.renvirix.R
import com.renvirix.common.extension.dpToPx
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.layoutInflater
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.PopUpClassRegisterEntryListBinding

class ClassRegisterPopUpWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface MenuListener {
        fun onItemClick(item: MenuClassRegisterItem)
    }

    enum class MenuClassRegisterItem {
        ENTRY, REMARK, NONE
    }

    private val binding = PopUpClassRegisterEntryListBinding.inflate(
        layoutInflater, this, true
    )
    private var popUpWindow: PopupWindow? = null
    var listener: MenuListener? = null

    init {
        binding.classRegisterPopupEntryItem.setOnSingleClickListener {
            listener?.onItemClick(MenuClassRegisterItem.ENTRY)
            popUpWindow?.dismiss()
        }
        binding.classRegisterPopupRemarkItem.setOnSingleClickListener {
            listener?.onItemClick(MenuClassRegisterItem.REMARK)
            popUpWindow?.dismiss()
        }
    }

    fun showPopUpWindow(anchorView: View) {
        // Measuring with UNSPECIFIED gives the content's natural size, which becomes the popup's
        // fixed width and height.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val width = measuredWidth
        val height = measuredHeight
        // The true flag makes the popup focusable, and each call replaces the stored reference
        // with a new popup.
        popUpWindow = PopupWindow(this, width, height, true)
        popUpWindow?.setBackgroundDrawable(
            context.drawable(R.drawable.pop_up_window_background)
        )
        popUpWindow?.elevation = 6.dpToPx().toFloat()
        // The -20 y-offset moves the popup up over the anchor's bottom edge, and END gravity
        // aligns it with the anchor's end side.
        popUpWindow?.showAsDropDown(anchorView, 0, -20, Gravity.BOTTOM or Gravity.END)

        // For touches that reach the root view, ACTION_DOWN dismisses the popup and ACTION_UP
        // calls performClick. Every event is consumed.
        this.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    popUpWindow?.dismiss()
                    true
                }

                MotionEvent.ACTION_UP -> {
                    v?.performClick()
                    true
                }

                else -> true
            }
        }
        popUpWindow?.setOnDismissListener {
            listener?.onItemClick(MenuClassRegisterItem.NONE)
        }
    }

    fun dismiss() {
        popUpWindow?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the reference turns the item handlers and dismiss into no-ops once the view is
        // detached.
        popUpWindow = null
    }
}
