/*
 * Defines the payment-request operations that a single store can answer. RealPaymentRepository
 * sends all of them to its remote instance, so a source serving that repository has to override
 * each call it receives.
 */
package com.renvirix.data.source.messages.payments

import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.presentation.model.messages.payment.PaymentDescriptionItem
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import com.renvirix.presentation.model.messages.payment.PaymentMember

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
    /**
     * This call is looked up by message id, while the other calls take the payment request id.
     */
    suspend fun getPaymentRequestDetails(messageId: String): PaymentDetails {
        throw UnsupportedOperationException()
    }

    suspend fun getPaymentMembers(paymentRequestId: String): List<PaymentMember> {
        throw UnsupportedOperationException()
    }

    suspend fun getPaymentMember(paymentRequestId: String, pupilId: String): PaymentMember {
        throw UnsupportedOperationException()
    }

    /**
     * senderId may be null, but the call still needs the payment request id.
     */
    suspend fun getPaymentDescription(paymentRequestId: String, senderId: String?): PaymentDescriptionItem {
        throw UnsupportedOperationException()
    }

    suspend fun getOrganizationPaymentMethods(schoolId: String): List<PaymentMethodItem> {
        throw UnsupportedOperationException()
    }
}
