/*
 * Serves payment-request calls straight from the backend, through the messages Retrofit service
 * held by RemoteFacade's customApiFacade. Closing and reopening switch to the IO dispatcher, check
 * the returned Response themselves and raise RemoteFacadeException on a non-2xx status. The read
 * calls return the service result as is, so their HTTP errors reach the caller from the service.
 * Payment methods are the only result reshaped, into PaymentMethodItem values.
 */
package com.renvirix.data.source.messages.payments.remote

import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.domain.model.PaymentWay
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.messages.payments.PaymentDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : PaymentDataSource {

    /**
     * Looked up once, when the object is built; every call below uses that same reference.
     */
    private val messagesService = remoteFacade.customApiFacade.messagesService

    override suspend fun closePaymentRequest(paymentRequestId: String) {
        withContext(Dispatchers.IO) {
            val response = messagesService.closePaymentRequest(paymentRequestId)
            if (!response.isSuccessful) {
                // The error body is read as text for the exception message, with the status code
                // alongside; with no error body the message is an empty string.
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            }
        }
    }

    override suspend fun reopenPaymentRequest(paymentRequestId: String) {
        withContext(Dispatchers.IO) {
            val response = messagesService.reopenPaymentRequest(paymentRequestId)
            if (!response.isSuccessful) {
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            }
        }
    }
    override suspend fun getPaymentRequestDetails(messageId: String) = messagesService.getPaymentRequestDetails(messageId)

    override suspend fun getPaymentMembers(paymentRequestId: String) = messagesService.getPaymentMembers(paymentRequestId)

    override suspend fun getPaymentMember(paymentRequestId: String, pupilId: String) =
        messagesService.getPaymentMember(paymentRequestId, pupilId)

    override suspend fun getPaymentDescription(paymentRequestId: String, senderId: String?) =
        messagesService.getPaymentDescription(paymentRequestId, senderId)

    /**
     * Order is kept and each PaymentMethod becomes one item: paymentMethod goes through
     * PaymentWay.get and isActive is copied, so an empty server list gives an empty list.
     */
    override suspend fun getOrganizationPaymentMethods(schoolId: String) =
        messagesService.getOrganizationPaymentMethods(schoolId).map { PaymentMethodItem(PaymentWay.get(it.paymentMethod), it.isActive) }
}
