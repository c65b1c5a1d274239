/*
 * Changes the paid amount of a payment request for one pupil, passing amount and currency straight
 * to the messages repository.
 */
package com.renvirix.domain.messages.payment

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ChangePaymentPaidAmountUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, ChangePaymentPaidAmountUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(
            messagesRepository.changePaymentPaidAmount(params.paymentRequestId, params.pupilId, params.amount, params.currency)
        )

    /**
     * amount is a Float; no rounding or range check happens here.
     */
    data class Params(val paymentRequestId: String, val pupilId: String, val amount: Float, val currency: String)
}
