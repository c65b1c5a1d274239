/*
 * Maps payment way strings to constants, with unknown values falling back to CASH.
 */
package com.renvirix.domain.model

enum class PaymentWay(val value: String) {
    CASH("Cash"),
    BANK_TRANSFER("BankTransfer");

    companion object {
        fun get(value: String): PaymentWay {
            return values().firstOrNull { it.value == value } ?: CASH
        }
    }
}
