package com.renvirix.common.extension

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when more than intervalMs have passed since the last one passed on, so a
 * double tap opens one screen, not two.
 */
class OnSingleClickListener(
    private val listener: View.OnClickListener,
    private val intervalMs: Long = 500
) : View.OnClickListener {
    private var lastClickTime: Long? = null

    override fun onClick(view: View) {
        val now = SystemClock.uptimeMillis()
        val last = lastClickTime
        if (last == null || now - last > intervalMs) {
            lastClickTime = now
            listener.onClick(view)
        }
    }
}
