/*
 * Builds the payment request as the parent sees it. The current pupil id comes from settings, the
 * request is fetched with sync every time, and the request's own id, not the message id, is used
 * to look up that pupil's member entry. The member's amounts then replace the request's amounts in
 * a copy.
 */
package com.renvirix.domain.messages.payment

import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import kotlinx.coroutines.flow.first

/**
 * The payment request of a message with the amounts of the current child's part, fetched anew
 * after a payment.
 */
class GetPaymentRequestDetailsForParentUseCase(
    private val settingsRepository: SettingsRepository,
    private val paymentRepository: PaymentRepository
) : BaseUseCase<PaymentDetails, GetPaymentRequestDetailsForParentUseCase.Params>() {

    override suspend fun run(params: Params): Result<PaymentDetails> {
        // With no current pupil this is an empty string, and it is passed on as one.
        val pupilId = settingsRepository.getCurrentPupilId().first().orEmpty()
        val details = paymentRepository.getPaymentRequestDetails(params.messageId, withSync = true)
        // The member entry is synced only when coming from the successful payment screen.
        val member = paymentRepository.getPaymentMember(details.id, pupilId, withSync = params.isFromSuccessfulPaymentScreen)
        // Example: if the request shows 100 due and the pupil's entry shows 30 due and 10 paid,
        // the result shows 30 due and 10 paid.
        return Result.Success.Value(details.copy(dueAmount = member.amount, paidAmount = member.paidAmount))
    }

    data class Params(val messageId: String, val isFromSuccessfulPaymentScreen: Boolean = false)
}
