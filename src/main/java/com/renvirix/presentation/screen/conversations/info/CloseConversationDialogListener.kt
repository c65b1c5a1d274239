/*
 * Yes/no dialog callbacks for closing a conversation, which reach into the fragment for its
 * tracking client and view model.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.DialogUtils

class CloseConversationDialogListener(
    private val fragment: SmartClassChatInfoFragment
) : DialogUtils.YesNoListener {

    override fun onPositiveButtonClick(): Boolean {
        fragment.trackingClient.trackEvent(TrackingEvent.Action.CloseConversation)
        fragment.viewModel.closeConversation()
        // Reports true only after the event is tracked and the close is requested.
        return true
    }

    override fun onNegativeButtonClick(): Boolean {
        return false
    }
}
