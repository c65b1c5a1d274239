/*
 * Passes each payment call to the remote source with the same arguments and returns its result, so
 * any failure of the remote call reaches the caller unchanged.
 */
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
    /**
     * withSync is not consulted here or in the two member reads; every answer comes from remote.
     */
    override suspend fun getPaymentRequestDetails(messageId: String, withSync: Boolean) =
        remote.getPaymentRequestDetails(messageId)

    override suspend fun getPaymentMembers(paymentRequestId: String, withSync: Boolean) =
        remote.getPaymentMembers(paymentRequestId)

    override suspend fun getPaymentMember(paymentRequestId: String, pupilId: String, withSync: Boolean) =
        remote.getPaymentMember(paymentRequestId, pupilId)

    override suspend fun getPaymentDescription(paymentRequestId: String, senderId: String?) =
        remote.getPaymentDescription(paymentRequestId, senderId)

    override suspend fun getOrganizationPaymentMethods(schoolId: String) = remote.getOrganizationPaymentMethods(schoolId)
}
