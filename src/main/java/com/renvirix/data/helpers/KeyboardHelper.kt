/*
 * Watches global layout changes of the activity's root view and reports soft keyboard visibility
 * to a listener. Registration happens in the init block, so every layout pass recomputes
 * visibility, but the listener hears only transitions.
 */
package com.renvirix.data.helpers

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class KeyboardHelper(
    act: Activity,
    listener: SoftKeyboardToggleListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val mRootView: View = (act.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    private val mScreenDensity: Float = act.resources.displayMetrics.density
    private var mCallback: SoftKeyboardToggleListener? = listener
    private var prevValue: Boolean = false

    init {
        mRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        mRootView.getWindowVisibleDisplayFrame(r)
        // The keyboard counts as shown when the hidden part of the root view exceeds KEYBOARD_MIN_HEIGHT_DP
        val heightDiff: Int = mRootView.rootView.height - (r.bottom - r.top)
        // Pixels are divided by density to get dp. At density 2.5, a 750 px gap is 300 dp, which
        // is above 200, so the keyboard counts as shown.
        val isVisible: Boolean = heightDiff / mScreenDensity > KEYBOARD_MIN_HEIGHT_DP
        // prevValue starts false, so no call is made until the keyboard first appears.
        if (mCallback != null && isVisible != prevValue) {
            prevValue = isVisible
            mCallback?.onToggleSoftKeyboard(isVisible)
        }
    }

    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    companion object {
        private const val KEYBOARD_MIN_HEIGHT_DP = 200
    }
}
