/*
 * Loads the pupils related to a message from MessagesRepository and returns the list in a success
 * result; this method does not catch repository exceptions.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetMessageRelatedPupilsUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<MessageRelatedPupils>, GetMessageRelatedPupilsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<MessageRelatedPupils>> {
        // An empty list is still returned as a success value.
        val data =
            messagesRepository.getMessageRelatedPupils(params.messageId, params.pupilId, params.withSync)
        return Result.Success.Value(data)
    }

    /**
     * pupilId may be null and is passed through as is; withSync is false when the caller omits it.
     */
    data class Params(
        val messageId: String, val pupilId: String?, val withSync: Boolean = false
    )
}
