/*
 * Builds an action menu from a layout, binds its rows with ButterKnife and shows it inside a
 * focusable PopupWindow attached below an anchor view. A row click reports its MenuFoxDriveItem to
 * the listener and then dismisses the popup. Every dismissal, including that one, also reports
 * NONE, so a listener sees the chosen item followed by NONE. Clicks only dismiss after
 * showPopUpWindow has run, because popUpWindow stays null until then. Detaching nulls the popup
 * and releases the bindings, and initPopUp binds the views again.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.renvirix.R
import com.renvirix.common.extension.dpToPx
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.PortfolioUserInfo

/**
 * userRole is read only during construction, so a different role needs a new instance.
 */
class PortfolioPopUpWindow(context: Context, userRole :PortfolioUserInfo.UserRole): LinearLayout(context) {
    @BindView(R.id.fp_add_folder) lateinit var rlOptionAddFolder: LinearLayout
    @BindView(R.id.fp_option_note) lateinit var rlOptionNote: LinearLayout
    @BindView(R.id.fp_option_link) lateinit var rlOptionLink: LinearLayout
    @BindView(R.id.fp_option_file) lateinit var rlOptionFile: LinearLayout
    @BindView(R.id.rl_option_import_folder) lateinit var rlOptionImportFolder: LinearLayout
    @BindView(R.id.divider) lateinit var divider: View

    interface MenuListener {
        fun onItemClick(item: MenuFoxDriveItem)
    }

    /**
     * NONE is never tied to a row; it is sent from the dismiss listener.
     */
    enum class MenuFoxDriveItem{
        ITEM_ADD_FOLDER,
        ITEM_NOTE,
        ITEM_LINK,
        ITEM_FILE,
        IMPORT_FOLDER,
        NONE
    }

    private var unbinder: Unbinder? = null
    private var popUpWindow: PopupWindow? = null
    var listener: MenuListener? = null

    init {
        inflate(context, R.layout.pop_up_window_portfolio, this).apply {
            unbinder = ButterKnife.bind(this@PortfolioPopUpWindow)
            // The add-folder row, import-folder row and divider follow the PARENT check; the note,
            // link and file rows do not depend on the role.
            rlOptionAddFolder.visibleOrGone(userRole != PortfolioUserInfo.UserRole.PARENT)
            rlOptionImportFolder.visibleOrGone(userRole != PortfolioUserInfo.UserRole.PARENT)
            divider.visibleOrGone(userRole != PortfolioUserInfo.UserRole.PARENT)
            rlOptionAddFolder.setOnSingleClickListener {
                listener?.onItemClick(MenuFoxDriveItem.ITEM_ADD_FOLDER)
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
                listener?.onItemClick(MenuFoxDriveItem.IMPORT_FOLDER)
                popUpWindow?.dismiss()
            }

        }
    }

    /**
     * Drops any existing binding before binding again, so the menu can be reused after
     * onDetachedFromWindow has unbound it.
     */
    fun initPopUp(){
        unbinder?.unbind()
        unbinder = null
        unbinder = ButterKnife.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        popUpWindow = null
        unbinder?.unbind()
        unbinder = null
    }

    fun showPopUpWindow(anchorView: View) {
        // measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural content size,
        // which becomes the popup's fixed width and height.
        this.measure(0, 0)
        val width = this.measuredWidth
        val height = this.measuredHeight
        // Each call creates a new focusable PopupWindow and replaces the reference to any earlier
        // one.
        popUpWindow = PopupWindow(this, width, height, true)
        popUpWindow?.setBackgroundDrawable(context.drawable(R.drawable.pop_up_window_background))
        popUpWindow?.elevation = 6.dpToPx().toFloat()

        // On API 23 and below the popup is moved 20 px down from the anchor; on newer versions it
        // is moved 20 px up.
        if (android.os.Build.VERSION.SDK_INT <= 23) {
            popUpWindow?.showAsDropDown(anchorView, 0, 20, Gravity.END or Gravity.BOTTOM)
        } else {
            popUpWindow?.showAsDropDown(anchorView, 0, -20, Gravity.END or Gravity.BOTTOM)
        }

        // Consumes all touches: a press dismisses the popup, a release is forwarded as a click
        setOnTouchListener { view, event ->

            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    view?.performClick()
                }
                MotionEvent.ACTION_DOWN -> {
                    popUpWindow?.dismiss()
                }
            }
            true
        }

        // Runs on every dismissal: a row click, a press on the content, dismiss(), or an outside
        // touch.
        popUpWindow?.setOnDismissListener {
            listener?.onItemClick(PortfolioPopUpWindow.MenuFoxDriveItem.NONE)
        }
    }

    /**
     * Does nothing before showPopUpWindow or after detachment, because popUpWindow is null then.
     */
    fun dismiss() {
        popUpWindow?.dismiss()
    }
}
