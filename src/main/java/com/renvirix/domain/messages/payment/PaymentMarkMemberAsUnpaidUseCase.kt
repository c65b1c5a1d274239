/*
 * Marks one pupil's part of a payment request as unpaid through MessagesRepository, not
 * PaymentRepository, and returns Unit as a success.
 */
package com.renvirix.domain.messages.payment

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class PaymentMarkMemberAsUnpaidUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, PaymentMarkMemberAsUnpaidUseCase.Params>() {

    /**
     * The repository takes the pupil id first, which is the reverse of the order in Params.
     */
    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(messagesRepository.markMemberAsUnpaid(params.pupilId, params.paymentRequestId))

    data class Params(val paymentRequestId: String, val pupilId: String)
}
