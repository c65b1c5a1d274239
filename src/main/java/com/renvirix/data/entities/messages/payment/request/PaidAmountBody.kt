package com.renvirix.data.entities.messages.payment.request

/**
 * Body of the call that sets how much a pupil's parents paid for a payment request.
 */
data class PaidAmountBody(
    val paymentRequestId: String,
    val pupilId: String,
    val amount: Float,
    val currency: String
)
