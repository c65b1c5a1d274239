package com.renvirix.domain.conversations

import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * All files of the conversation, as GetConversationAttachmentFilesUseCase gives them for no single
 * message.
 */
class GetConversationAttachmentFilesPreviewUseCase(
    private val getConversationAttachmentFilesUseCase: GetConversationAttachmentFilesUseCase
) : BaseUseCase<List<ConversationAttachmentFile>, GetConversationAttachmentFilesPreviewUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ConversationAttachmentFile>> =
        getConversationAttachmentFilesUseCase(
            GetConversationAttachmentFilesUseCase.Params(params.conversationId, null, params.force)
        )

    data class Params(val conversationId: String, val force: Boolean = false)
}
