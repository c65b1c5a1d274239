/*
 * Mutable payment method option in which every field except paymentMethod defaults to null,
 * including epcQrCode.
 */
package com.renvirix.data.entities.messages.payment.response

data class PaymentMethodOption(
    var paymentMethod: String,
    var bankAccountName: String? = null,
    var bankIban: String? = null,
    var bankBic: String? = null,
    var epcQrCode: String? = null,
)
