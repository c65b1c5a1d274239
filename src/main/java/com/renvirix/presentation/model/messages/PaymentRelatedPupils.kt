/*
 * Per-pupil payment row for a message, combining the pupil's payment state with message-level
 * flags.
 */
package com.renvirix.presentation.model.messages

import java.util.Date

data class PaymentRelatedPupils(
    val pupilId: String,
    val pupilName: String,
    val hasPayment: Boolean,
    val paymentType: String?,
    val paymentDate: Date?,
    val paymentIsClosed: Boolean,
    val messageIsPrivate: Boolean,
    val isMessageCreator: Boolean,
    val paymentReference: String?
)
