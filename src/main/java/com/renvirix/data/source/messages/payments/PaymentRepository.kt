package com.renvirix.data.source.messages.payments

interface PaymentRepository {
    suspend fun closePaymentRequest(paymentRequestId: String)

    suspend fun reopenPaymentRequest(paymentRequestId: String)
}
