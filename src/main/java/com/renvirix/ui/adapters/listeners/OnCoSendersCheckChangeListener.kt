/*
 * Single callback passing a nullable TeacherRecipient and its new selection state.
 */
package com.renvirix.ui.adapters.listeners

import com.renvirix.data.entities.TeacherRecipient

interface OnCoSendersCheckChangeListener {
    fun onCheckChanged(item: TeacherRecipient?, isSelected: Boolean)
}
