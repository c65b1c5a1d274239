/*
 * Single no-argument callback invoked for a back press event.
 */
package com.renvirix.ui.listeners

interface OnBackPressedListener {
    fun onBackPressed()
}
