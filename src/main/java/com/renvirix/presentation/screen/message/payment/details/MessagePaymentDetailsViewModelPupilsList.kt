/*
 * Maps each related pupil, in order, to its payment view, passing the message's closed and private
 * flags and whether the current user created the message.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.Users
import com.renvirix.presentation.model.messages.toPaymentRelatedPupils

fun pupilsList(
    pupils: List<MessageRelatedPupils>,
    messages: Messages,
    currentUser: Users?
) = pupils.map {
    it.toPaymentRelatedPupils(
        paymentIsClosed = messages.isPaymentClosed,
        messageIsPrivate = messages.isPrivate,
        isMessageCreator = messages.createdBy == currentUser?.id
    )
}
