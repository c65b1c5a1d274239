package com.renvirix.data.source.messages.payments

/**
 * Payment requests are changed on the server only; the local source keeps no copy of them.
 */
class RealPaymentRepository(
    private val local: PaymentDataSource,
    private val remote: PaymentDataSource
) : PaymentRepository {

    override suspend fun closePaymentRequest(paymentRequestId: String) {
        remote.closePaymentRequest(paymentRequestId)
    }

    override suspend fun reopenPaymentRequest(paymentRequestId: String) {
        remote.reopenPaymentRequest(paymentRequestId)
    }
}
