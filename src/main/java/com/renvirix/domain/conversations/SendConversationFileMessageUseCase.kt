/*
 * Sends a message with text and attachment files to a conversation of the current school. The
 * Boolean that the repository returns is passed back unchanged as the success value, so the
 * repository alone decides the malware flag.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Sends the files with the text; true when the server rejected a file in its malware check.
 */
class SendConversationFileMessageUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<Boolean, SendConversationFileMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // The school id is read first; a null one becomes an empty string.
        return Result.Success.Value(
            conversationsRepository.sendConversationFileMessage(
                schoolId, params.conversationId, params.text, params.files
            )
        )
    }

    data class Params(val conversationId: String, val text: String, val files: List<AttachmentFile>)
}
