/*
 * Builds a drop-down menu of message actions from a view binding and shows it in a PopupWindow
 * anchored to another view. Each option reports its MenuMessagesItem to listener and then
 * dismisses the window, and every dismissal then reports NONE. initPopUp and
 * setVisibilityForOptionVideoLesson choose which options appear. They must run before
 * showPopUpWindow, because the window size is fixed from one measurement when the window is
 * created. Each show creates a new window, and the reference is dropped on detach.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.common.extension.dpToPx
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.PopUpWindowMessagesBinding

/**
 * Pop-up menu with message actions
 * @property listener handles actions after click on item in PopupWindow
 */
class MessagesPopUpWindow(context: Context) : LinearLayout(context) {

    private var popUpWindow: PopupWindow? = null
    var listener: MenuListener? = null

    private val viewBinding by viewBinding(PopUpWindowMessagesBinding::class.java, CreateMethod.INFLATE, false)

    init {

        viewBinding.clOptionNewMessage.setOnSingleClickListener {
            // ITEM_MESSAGE reaches the listener first, and then the dismiss listener sends NONE.
            listener?.onItemClick(MenuMessagesItem.ITEM_MESSAGE)
            popUpWindow?.dismiss()
        }
        viewBinding.clOptionCreateSurvey.setOnSingleClickListener {
            listener?.onItemClick(MenuMessagesItem.ITEM_SURVEY)
            popUpWindow?.dismiss()
        }
        viewBinding.clOptionCreateEvent.setOnSingleClickListener {
            listener?.onItemClick(MenuMessagesItem.ITEM_EVENT)
            popUpWindow?.dismiss()
        }
        viewBinding.clOptionEmergency.setOnSingleClickListener {
            listener?.onItemClick(MenuMessagesItem.ITEM_EMERGENCY)
            popUpWindow?.dismiss()
        }
        viewBinding.clOptionVideoLesson.setOnSingleClickListener {
            listener?.onItemClick(MenuMessagesItem.ITEM_VIDEO_LESSON)
            popUpWindow?.dismiss()
        }
        viewBinding.clOptionNewAbsence.setOnSingleClickListener {
            listener?.onItemClick(MenuMessagesItem.ITEM_ABSENCE)
            popUpWindow?.dismiss()
        }
        viewBinding.clOptionPaymentRequest.setOnSingleClickListener {
            listener?.onItemClick(MenuMessagesItem.ITEM_PAYMENT)
            popUpWindow?.dismiss()
        }
    }

    /**
     * For a parent, the teacher section is hidden and the absence option is shown; otherwise it is
     * the reverse. Setting isVisible to false makes a view GONE, so hidden options take no space
     * in the measured size.
     */
    fun initPopUp(isParent: Boolean) {
        viewBinding.llTeacherView.isVisible = isParent.not()
        viewBinding.clOptionNewAbsence.isVisible = isParent
    }

    /** Creates PopUp view and listens for clicks on it */
    @Suppress("DEPRECATION")
    fun showPopUpWindow(anchorView: View) {
        // UNSPECIFIED specs let the view take its content size, counting only the visible options;
        // visibility changes made later leave the window at this size.
        measure(0, 0)
        val width = measuredWidth
        val height = measuredHeight
        popUpWindow = PopupWindow(this, width, height, true)
        popUpWindow?.setBackgroundDrawable(context.drawable(R.drawable.pop_up_window_background))
        popUpWindow?.elevation = 6.dpToPx().toFloat()
        // The offset is 20 px down on API 23 and below and 20 px up above it, and the window's end
        // edge is aligned with the anchor's end edge.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            popUpWindow?.showAsDropDown(anchorView, 0, 20, Gravity.END or Gravity.BOTTOM)
        } else {
            popUpWindow?.showAsDropDown(anchorView, 0, -20, Gravity.END or Gravity.BOTTOM)
        }
        // Touches that no option consumes come here: a press dismisses the window, a release
        // performs a click, and every such event is consumed.
        setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> popUpWindow?.dismiss()
                MotionEvent.ACTION_UP -> view?.performClick()
            }
            return@setOnTouchListener true
        }
        // Runs on every dismissal, including those after an item click, so NONE follows each
        // picked item.
        popUpWindow?.setOnDismissListener {
            listener?.onItemClick(MenuMessagesItem.NONE)
        }
    }

    fun dismiss() {
        popUpWindow?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the reference is cleared, and a window that is still showing is not dismissed here.
        popUpWindow = null
    }

    /** Handle clicks in PopUp window */
    interface MenuListener {
        fun onItemClick(item: MenuMessagesItem)
    }

    /** Enum for messages menu item*/
    enum class MenuMessagesItem {
        ITEM_MESSAGE,
        ITEM_SURVEY,
        ITEM_EVENT,
        ITEM_EMERGENCY,
        ITEM_VIDEO_LESSON,
        ITEM_ABSENCE,
        ITEM_PAYMENT,
        NONE
    }

    /** For show options depending on business logic
     * @param  isVisible invisible option if false*/
    fun setVisibilityForOptionVideoLesson(isVisible: Boolean) {
        // Call before showPopUpWindow so the measured height matches the options that are shown.
        viewBinding.clOptionVideoLesson.isVisible = isVisible
    }
}
