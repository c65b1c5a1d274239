/*
 * Loads a message's attachment files and hands them back as an ArrayList.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class LoadMessageAttachmentsUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<ArrayList<AttachmentFile>, LoadMessageAttachmentsUseCase.Params>() {

    /**
     * The ArrayList copy constructor puts the repository's list into a new ArrayList, matching the
     * declared result type.
     */
    override suspend fun run(params: Params): Result<ArrayList<AttachmentFile>> =
        Result.Success.Value(ArrayList(messagesRepository.getMessageAttachments(params.messageId)))

    data class Params(val messageId: String)
}
