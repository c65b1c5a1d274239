/*
 * States the payment-request calls the app makes: closing or reopening a request, and reading its
 * details, its members, its description and the organization's payment methods.
 */
package com.renvirix.data.source.messages.payments

import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.presentation.model.messages.payment.PaymentDescriptionItem
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import com.renvirix.presentation.model.messages.payment.PaymentMember

interface PaymentRepository {
    suspend fun closePaymentRequest(paymentRequestId: String)

    suspend fun reopenPaymentRequest(paymentRequestId: String)
    /**
     * withSync defaults to false on each of the three reads that take it.
     */
    suspend fun getPaymentRequestDetails(messageId: String, withSync: Boolean = false): PaymentDetails

    suspend fun getPaymentMembers(paymentRequestId: String, withSync: Boolean = false): List<PaymentMember>

    /**
     * Returns a single member for the given pupil rather than a list.
     */
    suspend fun getPaymentMember(paymentRequestId: String, pupilId: String, withSync: Boolean = false): PaymentMember

    suspend fun getPaymentDescription(paymentRequestId: String, senderId: String?): PaymentDescriptionItem

    suspend fun getOrganizationPaymentMethods(schoolId: String): List<PaymentMethodItem>
}
