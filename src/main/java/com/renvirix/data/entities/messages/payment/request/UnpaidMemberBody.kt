package com.renvirix.data.entities.messages.payment.request

/**
 * Body of the call that marks a pupil of a payment request as unpaid again.
 */
data class UnpaidMemberBody(
    val pupilId: String
)
