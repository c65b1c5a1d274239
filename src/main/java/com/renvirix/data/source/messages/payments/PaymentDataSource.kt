package com.renvirix.data.source.messages.payments

/**
 * Every method defaults to throwing UnsupportedOperationException, so a source overrides only the
 * calls it serves.
 */
interface PaymentDataSource {
    suspend fun closePaymentRequest(paymentRequestId: String) {
        throw UnsupportedOperationException()
    }

    suspend fun reopenPaymentRequest(paymentRequestId: String) {
        throw UnsupportedOperationException()
    }
}
