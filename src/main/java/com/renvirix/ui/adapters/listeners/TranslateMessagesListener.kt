/*
 * Single callback passing an InstantMessage and its list position when translate is clicked.
 */
package com.renvirix.ui.adapters.listeners

import com.renvirix.presentation.model.messages.InstantMessage

interface TranslateMessagesListener {
    fun onTranslateClicked(item: InstantMessage, position: Int)
}
