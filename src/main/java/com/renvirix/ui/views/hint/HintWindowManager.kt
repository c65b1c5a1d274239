/*
 * Places hint views and a single tap-swallowing blocker as full-size children of the given
 * ViewGroup. showHint builds the hint reflectively through its Kotlin primary constructor with the
 * Context and copies the anchor coordinates onto it. Tapping the hint removes it and asks the
 * weakly held controller for the next hint. blockUi and unblockUi add and remove the shared
 * blocker.
 */
package com.renvirix.ui.views.hint

import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import java.lang.ref.WeakReference

import kotlin.reflect.full.primaryConstructor

class HintWindowManager(private val context: Context,
                        private val viewGroup: ViewGroup) {

    /**
     * A single instance is shared across calls. The no-op click listener makes it clickable, so it
     * consumes taps meant for views beneath it.
     */
    private val blockingUiView = View(context)

    init {
        blockingUiView.setOnClickListener {  }
        blockingUiView.setOnDragListener { _, _ -> true }
    }

    /**
     * This is held weakly. Once the controller is collected, hintShown silently does nothing.
     */
    var hintController: WeakReference<HintController>? = null

    fun showHint(hintView: Class<out HintView>, coordinate: ViewCoordinate) {
        // When the class has no Kotlin primary constructor, no view is shown and the flow advances
        // straight to the next hint.
        val view = hintView.kotlin.primaryConstructor?.call(context)
                    ?:run { hintShown(); return }

        view.anchorViewHeight = coordinate.anchorViewHeight
        view.anchorViewWidth = coordinate.anchorViewWidth
        view.anchorViewX = coordinate.anchorViewX
        view.anchorViewY = coordinate.anchorViewY
        view.setOnClickListener {
            viewGroup.removeView(view)
            hintShown()
        }

        // The ViewGroup reads this as ordinary layout params, so the MATCH_PARENT sizing is what
        // applies here.
        viewGroup.addView(view, WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT))
    }

    private fun hintShown() {
        hintController?.get()?.nextHint()
    }

    fun blockUi() {
        // This guard makes repeated calls harmless; adding a view that already has a parent would
        // throw.
        if (viewGroup.indexOfChild(blockingUiView) != -1) {
            return
        }
        viewGroup.addView(blockingUiView, WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT))
    }

    fun unblockUi() {
        viewGroup.removeView(blockingUiView)
    }

}
