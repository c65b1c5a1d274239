package com.renvirix.domain.conversations

import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.ui.adapters.conversations_delegate.ConversationAttachmentFilePreview

/**
 * All files of the conversation, as GetConversationAttachmentFilesUseCase gives them for no single
 * message, with their creator, date and extension from the attachment rows that it fetched.
 */
class GetConversationAttachmentFilesPreviewUseCase(
    private val getConversationAttachmentFilesUseCase: GetConversationAttachmentFilesUseCase
) : BaseUseCase<List<ConversationAttachmentFilePreview>, GetConversationAttachmentFilesPreviewUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ConversationAttachmentFilePreview>> {
        val result = getConversationAttachmentFilesUseCase(
            GetConversationAttachmentFilesUseCase.Params(params.conversationId, null, params.force)
        )
        val files = (result as? Result.Success)?.value ?: return result as Result.Failure
        // The list that the call above fetched, as the repository keeps it.
        val attachments = getConversationAttachmentFilesUseCase.conversationsRepository
            .getConversationFiles(params.conversationId, null, false).associateBy { it.id }
        return Result.Success.Value(files.map { file ->
            val attachment = attachments.getValue(file.id)
            ConversationAttachmentFilePreview(
                id = file.id,
                filename = file.name,
                creatorName = "${attachment.creatorFirstName} ${attachment.creatorLastName}",
                sharedIn = attachment.createdAt,
                previewUrl = file.preview,
                extension = file.name.substringAfterLast('.', ""),
                isFileCreator = file.isFileCreator,
            )
        })
    }

    data class Params(val conversationId: String, val force: Boolean = false)
}
