/*
 * Shows a swipeable tutorial in a centred dialog, with pages from ServiceTutorialAdapter and a tab
 * strip used as the page indicator. onCreateDialog builds the dialog, onStart sizes its window,
 * and onViewCreated wires the buttons and then the pager with its indicator. A tab-selection
 * listener keeps the "next" text and the "get started" button in step with the current page. Both
 * the close button and the get started button dismiss the dialog.
 */
package com.renvirix.presentation.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.DialogServicesTutorialBinding
import com.renvirix.presentation.screen.foxservices.tutorial.ServiceTutorialAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FoxServicesTutorialDialog : AppCompatDialogFragment() {

    /**
     * This binds to the view returned from onCreateView instead of inflating its own, so
     * onCreateView must keep inflating dialog_services_tutorial.
     */
    private val viewBinding: DialogServicesTutorialBinding by viewBinding(CreateMethod.BIND)

    /**
     * This is assigned in initViewPager, and the tab listener reads its itemCount, so it has to be
     * set before any tab can be selected.
     */
    private lateinit var adapter: ServiceTutorialAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_services_tutorial, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside touches cancel the dialog only when the fragment is cancelable.
        dialog.setCanceledOnTouchOutside(isCancelable)
        dialog.window?.attributes?.windowAnimations = R.style.AppTheme_DialogAnimation

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // A transparent background hides the default dialog frame, so only the layout's own
        // drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val point = Point()
        window?.windowManager?.defaultDisplay?.getSize(point)
        window?.setGravity(Gravity.CENTER)
        // The width is 85% of the display width; for example, 1080 px gives 918 px. The height
        // follows the content. This runs after super.onStart so it acts on the window of the
        // started dialog.
        window?.setLayout((point.x * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initViewPager()
    }

    private fun initViews() {
        viewBinding.btnClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        viewBinding.tvNext.setOnClickListener {
            // The page only grows by one here; this text is hidden on the last page, so the step
            // is offered only while a later page exists.
            viewBinding.vpTutorials.currentItem = viewBinding.vpTutorials.currentItem + 1
        }

        viewBinding.btnGetStarted.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initViewPager() {
        adapter = ServiceTutorialAdapter(requireActivity())
        viewBinding.vpTutorials.adapter = adapter
        // The empty configuration callback leaves tabs with no text or icon, so the strip only
        // marks position; attach needs the adapter to be set on the pager first, as done above.
        TabLayoutMediator(viewBinding.pageIndicator, viewBinding.vpTutorials) { _, _ -> }.attach()

        viewBinding.pageIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only the last page swaps the "next" action for the "get started" button
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // With 3 pages, positions 0 and 1 show "next" and hide "get started", while
                // position 2 (itemCount - 1) does the reverse.
                viewBinding.tvNext.isVisible = tab?.position != adapter.itemCount - 1
                // isInvisible keeps the button's space in the layout while hidden, whereas tvNext
                // is removed from the layout when it is not visible.
                viewBinding.btnGetStarted.isInvisible = tab?.position != adapter.itemCount - 1
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
    }

    companion object {
        const val TAG = "FoxServicesTutorialDialog"

        /**
         * Each call returns a new dialog with no arguments set.
         */
        fun getInstance() = FoxServicesTutorialDialog()
    }

}
