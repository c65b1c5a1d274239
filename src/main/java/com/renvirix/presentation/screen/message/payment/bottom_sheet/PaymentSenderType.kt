/*
 * Lists a participant's three payment states, each tied to the string kept in sheet arguments.
 */
package com.renvirix.presentation.screen.message.payment.bottom_sheet

enum class PaymentSenderType(val value: String) {
    OPEN_SENDER("OPEN_SENDER"),
    PARTIALLY_PAID_SENDER("PARTIALLY_PAID_SENDER"),
    PAID_SENDER("PAID_SENDER");

    companion object {
        // Unknown values fall back to OPEN_SENDER
        fun get(value: String): PaymentSenderType {
            // The match is exact and case-sensitive, so "paid_sender" yields OPEN_SENDER.
            return PaymentSenderType.values().firstOrNull { it.value == value } ?: OPEN_SENDER
        }
    }
}
