package com.renvirix.presentation.model.messages.payment

import com.renvirix.data.entities.messages.payment.response.PaymentMethodOption

/**
 * A payment request of a message: the amount due and paid, whether the sender closed it, and the
 * payment methods it offers.
 */
data class PaymentDetails(
    val id: String,
    val currency: String,
    val dueAmount: Float,
    val paidAmount: Float,
    val isClosed: Boolean,
    val paymentMethods: List<PaymentMethodOption>
)
