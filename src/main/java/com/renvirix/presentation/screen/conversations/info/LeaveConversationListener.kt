/*
 * Handles the answers to a yes/no dialog that confirms leaving the conversation.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.DialogUtils

class LeaveConversationListener(private val fragment: ConversationsInfoFragment) :
    DialogUtils.YesNoListener {
    /**
     * On confirmation, the tracking event is sent before the view model is asked to leave the
     * conversation, and the method returns true.
     */
    override fun onPositiveButtonClick(): Boolean {
        fragment.trackingClient.trackEvent(TrackingEvent.Action.LeaveConversation)
        fragment.viewModel.leaveConversation()
        return true
    }

    /**
     * Declining does nothing and returns false.
     */
    override fun onNegativeButtonClick(): Boolean = false
}
