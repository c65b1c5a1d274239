/*
 * Pairs a payment way with whether it is currently active.
 */
package com.renvirix.domain.model

data class PaymentMethodItem(
    val paymentMethod: PaymentWay,
    val isActive :Boolean,
)
