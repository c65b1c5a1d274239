package com.renvirix.presentation.model.messages.payment

import com.renvirix.domain.model.PaymentWay

/**
 * One member of a payment request: the amount asked of them, what they paid and how (null while
 * nothing is paid).
 */
data class PaymentMember(
    val id: String,
    val amount: Float,
    val paidAmount: Float,
    val paymentMethod: PaymentWay?
)
