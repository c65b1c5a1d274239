package com.renvirix.presentation.model.messages.payment

import com.renvirix.data.entities.messages.payment.response.PaymentMethodOption

/**
 * What a payment request is for and the ways of payment its sender set up.
 */
data class PaymentDescriptionItem(
    val description: String?,
    val paymentMethods: List<PaymentMethodOption>
)
