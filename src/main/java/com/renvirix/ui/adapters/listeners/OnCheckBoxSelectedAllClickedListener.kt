/*
 * Single callback passing an isAllSelected flag when a checkbox is clicked.
 */
package com.renvirix.ui.adapters.listeners

interface OnCheckBoxSelectedAllClickedListener {
    fun checkBoxClicked(isAllSelected: Boolean)
}
