package com.renvirix.ui.adapters.conversations_delegate.pop_up

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.renvirix.R

/**
 * Actions offered in the pop-up of a chat message, with their label and text colour.
 */
sealed class OptionsListType(@StringRes val nameId: Int, @ColorRes val colorId: Int) {
    object CopyType : OptionsListType(R.string.copy, R.color.colorBasicBlack)
    object ReplyType : OptionsListType(R.string.reply, R.color.colorBasicBlack)
    object EditType : OptionsListType(R.string.edit_message, R.color.colorBasicBlack)
    object DeleteType : OptionsListType(R.string.delete, R.color.colorNotificationsRed)
}
