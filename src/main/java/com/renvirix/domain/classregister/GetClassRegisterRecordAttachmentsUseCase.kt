/*
 * Loads the attachments of one record, drops those marked deleted and maps the rest to list items.
 * The creator name and the download flag come from params and are the same on every item.
 * isFileCreator is decided for each file by comparing it with the stored user.
 */
package com.renvirix.domain.classregister

import com.renvirix.presentation.screen.classregister.entry.attachments.adapter.ClassRegisterAttachmentModel
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The files of a record; recordCreator is the name shown as their creator.
 */
class GetClassRegisterRecordAttachmentsUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<List<ClassRegisterAttachmentModel>, GetClassRegisterRecordAttachmentsUseCase.Params>() {

    override fun execute(params: Params): Flow<List<ClassRegisterAttachmentModel>> = flow {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        // With no stored user this is null, so a file whose createdBy is set is not counted as the
        // user's.
        val userId = settingsRepository.getUser().first()?.id
        val attachments = classRegisterRepository.getRecordAttachments(schoolId, params.recordId)
        // Order follows the repository's list; deleted attachments are removed before mapping.
        emit(attachments.filterNot { it.deleted }.map {
            // extension is the text after the last dot, or the whole name when there is no dot:
            // "a.v2.pdf" gives "pdf" and "notes" gives "notes".
            ClassRegisterAttachmentModel(
                id = it.id,
                filename = it.name,
                fileSize = it.size,
                creatorName = params.recordCreator,
                createdAt = it.createdAt,
                extension = it.name.substringAfterLast('.'),
                isFileCreator = it.createdBy == userId,
                isDownloadAvailable = params.isDownloadAvailable
            )
        })
    }

    data class Params(val recordId: String, val recordCreator: String, val isDownloadAvailable: Boolean)
}
