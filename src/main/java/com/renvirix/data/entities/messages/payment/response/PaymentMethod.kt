/*
 * Immutable record of one payment method, with optional bank name, IBAN and BIC, plus creation and
 * update stamps, a version and flags.
 */
package com.renvirix.data.entities.messages.payment.response

/**
 * Only the bank details default to null; every other field must be given at construction.
 */
data class PaymentMethod(
    val paymentMethod: String,
    val name: String? = null,
    val iban: String? = null,
    val bic: String? = null,
    val id: String,
    val createdAt: String,
    val createdBy: String,
    val updatedAt: String,
    val updatedBy: String,
    val deleted: Boolean,
    val version: String,
    val isActive: Boolean,
)
