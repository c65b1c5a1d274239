/*
 * Builds the payment row for one message pupil, adding three message-level flags that the caller
 * supplies.
 */
@file:JvmName("PaymentRelatedPupilsKt")

package com.renvirix.presentation.model.messages

import com.renvirix.data.entities.MessageRelatedPupils

/**
 * A null paymentType becomes an empty string, while paymentDate and paymentReference are copied as
 * they are.
 */
fun MessageRelatedPupils.toPaymentRelatedPupils(
    paymentIsClosed: Boolean,
    messageIsPrivate: Boolean,
    isMessageCreator: Boolean
) = PaymentRelatedPupils(
    pupilId = pupilId,
    pupilName = pupilName,
    hasPayment = hasPayment,
    paymentType = paymentType ?: "",
    paymentDate = paymentDate,
    paymentIsClosed = paymentIsClosed,
    messageIsPrivate = messageIsPrivate,
    isMessageCreator = isMessageCreator,
    paymentReference = paymentReference
)
