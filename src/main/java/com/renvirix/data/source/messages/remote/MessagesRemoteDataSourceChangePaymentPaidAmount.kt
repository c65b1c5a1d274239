/*
 * Suspending extension that bundles the payment request, pupil, amount and currency into one body
 * for messageService.
 */
package com.renvirix.data.source.messages.remote

import com.renvirix.data.entities.messages.payment.request.PaidAmountBody

internal suspend fun MessagesRemoteDataSource.changePaymentPaidAmount(
    paymentRequestId: String,
    pupilId: String,
    amount: Float,
    currency: String
) {
    // Returns nothing, so any result from the service call is discarded.
    messageService.changePaymentPaidAmount(PaidAmountBody(paymentRequestId, pupilId, amount, currency))
}
