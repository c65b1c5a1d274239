/*
 * Downloads one conversation attachment of the current school and returns the File that the
 * repository gives back, wrapped as a success value; the school id is read from settings first.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.io.File
import kotlinx.coroutines.flow.first

class DownloadConversationFileUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<File, DownloadConversationFileUseCase.Params>() {

    override suspend fun run(params: Params): Result<File> {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // The school id is the last argument, after the conversation and attachment ids.
        return Result.Success.Value(
            conversationsRepository.downloadAttachment(params.conversationId, params.attachmentId, schoolId)
        )
    }

    data class Params(val conversationId: String, val attachmentId: String)
}
