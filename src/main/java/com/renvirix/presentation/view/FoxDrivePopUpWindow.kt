/*
 * Builds a drop-down menu of Fox Drive actions from an inflated layout and shows it in a
 * PopupWindow anchored to another view. Each option row reports its MenuFoxDriveItem to listener
 * and then dismisses the window, and every dismissal then reports NONE, so one pick reaches the
 * listener as the item followed by NONE. showPopUpWindow creates a new window on each call, sized
 * from one measurement of this view. View bindings are released on detach and made again by
 * initPopUp.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.renvirix.R
import com.renvirix.common.extension.dpToPx
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.setOnSingleClickListener

/** Pop-up menu with Fox Drive actions
 * @property listener handles actions after click on item in PopupWindow */
class FoxDrivePopUpWindow(context: Context) : LinearLayout(context) {

    @BindView(R.id.rl_option_folder)
    lateinit var rlOptionFolder: LinearLayout

    @BindView(R.id.rl_option_note)
    lateinit var rlOptionNote: LinearLayout

    @BindView(R.id.rl_option_link)
    lateinit var rlOptionLink: LinearLayout

    @BindView(R.id.rl_option_file)
    lateinit var rlOptionFile: LinearLayout

    @BindView(R.id.v_import_folder_deliver)
    lateinit var vImportFolderDeliver: View

    @BindView(R.id.rl_option_import_folder)
    lateinit var rlOptionImportFolder: LinearLayout

    @BindView(R.id.tv_storage)
    lateinit var tvStorage: TextView

    var listener: MenuListener? = null
    private var unbinder: Unbinder? = null
    private var popUpWindow: PopupWindow? = null

    /**
     * The layout must be inflated before binding so that the bound ids exist in this view's tree.
     */
    init {
        LinearLayout.inflate(context, R.layout.pop_up_window_fox_drive, this)
        unbinder = ButterKnife.bind(this)
        rlOptionFolder.setOnSingleClickListener {
            // The listener gets ITEM_FOLDER before the dismiss call, so the dismiss listener's
            // NONE always arrives second.
            listener?.onItemClick(MenuFoxDriveItem.ITEM_FOLDER)
            popUpWindow?.dismiss()
        }
        rlOptionNote.setOnSingleClickListener {
            listener?.onItemClick(MenuFoxDriveItem.ITEM_NOTE)
            popUpWindow?.dismiss()
        }
        rlOptionLink.setOnSingleClickListener {
            listener?.onItemClick(MenuFoxDriveItem.ITEM_LINK)
            popUpWindow?.dismiss()
        }
        rlOptionFile.setOnSingleClickListener {
            listener?.onItemClick(MenuFoxDriveItem.ITEM_FILE)
            popUpWindow?.dismiss()
        }
        rlOptionImportFolder.setOnSingleClickListener {
            listener?.onItemClick(MenuFoxDriveItem.ITEM_IMPORT_FOLDER)
            popUpWindow?.dismiss()
        }
    }

    /**
     * Drops any current binding and binds the fields again; this pairs with onDetachedFromWindow,
     * which releases the binding.
     */
    fun initPopUp() {
        unbinder?.unbind()
        unbinder = null
        unbinder = ButterKnife.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the reference is cleared, and a window that is still showing is not dismissed here.
        popUpWindow = null
        unbinder?.unbind()
        unbinder = null
    }

    fun setText(text: String) {
        tvStorage.text = text
    }

    @Suppress("DEPRECATION")
    fun showPopUpWindow(anchorView: View) {
        // A spec of 0 is UNSPECIFIED, so the view measures to its content's natural size, and that
        // size stays fixed for the window.
        measure(0, 0)
        val width = measuredWidth
        val height = measuredHeight
        // Passing true makes the window focusable, so it takes input while it is open.
        popUpWindow = PopupWindow(this, width, height, true)
        popUpWindow?.setBackgroundDrawable(context.drawable(R.drawable.pop_up_window_background))
        popUpWindow?.elevation = 6.dpToPx().toFloat()
        // The vertical offset is 20 px down on API 23 and below and 20 px up above it; END or
        // BOTTOM gravity aligns the window's end edge with the anchor's end edge.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            popUpWindow?.showAsDropDown(anchorView, 0, 20, Gravity.END or Gravity.BOTTOM)
        } else {
            popUpWindow?.showAsDropDown(anchorView, 0, -20, Gravity.END or Gravity.BOTTOM)
        }
        // Touches that no option row consumes reach this listener: a press dismisses the window
        // and a release performs a click, and returning true consumes every such event.
        setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> popUpWindow?.dismiss()
                MotionEvent.ACTION_UP -> view?.performClick()
            }
            return@setOnTouchListener true
        }
        // Fires on every dismissal, including after an item click and from dismiss(), so NONE
        // means the menu closed, not only that nothing was chosen.
        popUpWindow?.setOnDismissListener {
            listener?.onItemClick(MenuFoxDriveItem.NONE)
        }
    }

    /**
     * Does nothing if the window was never shown or its reference was cleared on detach.
     */
    fun dismiss() {
        popUpWindow?.dismiss()
    }

    /** Handle clicks in PopUp window */
    interface MenuListener {
        fun onItemClick(item: MenuFoxDriveItem)
    }

    /** Enum for Fox Drive menu item*/
    enum class MenuFoxDriveItem {
        ITEM_NOTE,
        ITEM_LINK,
        ITEM_FILE,
        ITEM_FOLDER,
        ITEM_IMPORT_FOLDER,
        NONE
    }
}
