/*
 * Forwards a payment-status change for one pupil on one message to MessagesRepository and returns
 * an empty success once the suspending call finishes.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ChangePaymentStatusUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, ChangePaymentStatusUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        messagesRepository.changePaymentStatus(params.messageId, params.pupilId, params.hasPayment)
        return Result.Success.Empty
    }

    /**
     * All three values are required and passed unchanged, in this order, to the repository.
     */
    data class Params(
        val messageId: String, val pupilId: String, val hasPayment: Boolean
    )
}
